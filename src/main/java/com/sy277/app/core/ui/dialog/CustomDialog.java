package com.sy277.app.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.sy277.app.R;

/**
 * A dialog showing the given view, sized width x height (pixels or a LayoutParams constant) and
 * placed by gravity in its window.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view, int width, int height, int gravity) {
        this(context, view, width, height, gravity, R.style.dialog_common_style);
    }

    public CustomDialog(Context context, View view, int width, int height, int gravity, int styleRes) {
        super(context, styleRes);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
            window.setGravity(gravity);
        }
    }
}
