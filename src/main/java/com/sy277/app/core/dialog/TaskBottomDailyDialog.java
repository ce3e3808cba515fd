package com.sy277.app.core.dialog;

import android.app.Activity;

import com.sy277.app.R;

/**
 * How to do a daily task of the given type (1, 2, 3: the entries of meirirenwushuoming).
 */
public class TaskBottomDailyDialog extends TaskBottomDialog {

    public TaskBottomDailyDialog(Activity activity, int type) {
        super(activity, activity.getString(R.string.meirirenwu), tip(activity, type));
    }

    private static String tip(Activity activity, int type) {
        String[] tips = activity.getResources().getStringArray(R.array.meirirenwushuoming);
        return type >= 1 && type <= tips.length ? tips[type - 1] : "";
    }
}
