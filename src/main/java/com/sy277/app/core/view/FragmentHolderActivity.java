/*
 * Hosts one fragment in its own activity. startFragmentInActivity puts only the fragment's class
 * name and arguments in the intent, not the instance itself. onCreate then builds a new instance
 * of that class with the fragment factory, gives it those arguments and adds it over the content
 * view.
 */
package com.sy277.app.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * An activity holding one fragment, named by its class and arguments in the intent.
 */
public class FragmentHolderActivity extends AppCompatActivity {

    /** Intent extra: the class name of the fragment to show. */
    public static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_ARGS = "args";

    public static void startFragmentInActivity(Context context, SupportFragment fragment) {
        Intent intent = new Intent(context, FragmentHolderActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragment.getClass().getName())
                .putExtra(EXTRA_ARGS, fragment.getArguments());
        // Starting an activity from a context that is not an activity needs a new task, or
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on a recreate, because the fragment manager has already restored the fragment
        // and adding it again would show two.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
