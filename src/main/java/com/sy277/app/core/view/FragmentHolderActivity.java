package com.sy277.app.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Shows one fragment full screen; the fragment is passed on as its class and arguments.
 */
public class FragmentHolderActivity extends AppCompatActivity {

    public static void startFragmentInActivity(Context context, SupportFragment fragment) {
        Intent intent = new Intent(context, FragmentHolderActivity.class);
        intent.putExtra("fragment", fragment.getClass().getName());
        intent.putExtra("args", fragment.getArguments());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            fragment.setArguments(getIntent().getBundleExtra("args"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
