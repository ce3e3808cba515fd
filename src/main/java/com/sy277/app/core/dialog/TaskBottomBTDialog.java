package com.sy277.app.core.dialog;

import android.app.Activity;

import com.sy277.app.R;

/**
 * What BT (welfare) games are: rookie task 4.
 */
public class TaskBottomBTDialog extends TaskBottomDialog {

    public TaskBottomBTDialog(Activity activity) {
        super(activity, activity.getString(R.string.shenmeshibtyouxi), activity.getString(R.string.btyouxishuoming));
    }
}
