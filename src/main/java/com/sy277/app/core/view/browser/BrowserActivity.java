package com.sy277.app.core.view.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a web page.
 */
public class BrowserActivity extends AppCompatActivity {

    public static void newInstance(Activity activity, String url) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("url", url));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(String.valueOf(getIntent().getStringExtra("url")));
    }
}
