package com.sy277.app.core.dialog;

import android.app.Activity;

import com.sy277.app.R;

/**
 * What discount games are: rookie task 5.
 */
public class TaskBottomZKDialog extends TaskBottomDialog {

    public TaskBottomZKDialog(Activity activity) {
        super(activity, activity.getString(R.string.shenmeshizhekouyouxi), activity.getString(R.string.zhekouyouxishuoming));
    }
}
