/*
 * Opens a web address in a full-screen WebView with JavaScript on. newInstance passes the address
 * in the intent, and toService builds the address by appending the type number to the configured
 * service address.
 */
package com.sy277.app.core.view.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.sy277.app.AppBuildConfig;

/**
 * A page showing a web address.
 */
public class BrowserActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";

    public static void newInstance(Activity activity, String url) {
        // A null activity makes the call do nothing, with no error.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra(EXTRA_URL, url));
    }

    /** Service page: 1 game privacy policy, 2 platform user agreement, 3 terms of service and licence. */
    public static void toService(Activity activity, int type) {
        // The type is appended as plain text, so type 2 gives the service address followed by "2".
        newInstance(activity, AppBuildConfig.INSTANCE.getSERVICE_URL() + type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
