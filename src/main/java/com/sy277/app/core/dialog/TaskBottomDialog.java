package com.sy277.app.core.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.core.ui.dialog.CustomDialog;

/**
 * A sheet at the bottom of the screen explaining a task: a title, a text and a close button.
 */
class TaskBottomDialog extends CustomDialog {

    TaskBottomDialog(Activity activity, CharSequence title, CharSequence content) {
        super(activity, LayoutInflater.from(activity).inflate(R.layout.dialog_task_bottom, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
