/*
 * Robolectric tests that two dialogs close from their buttons. ChildCertificationDialog's
 * btnCancel also runs the callback given to showDialog, and WelfareDialog closes from iBtnClose.
 */
package com.sy277.v28.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.sy277.app.R;
import com.sy277.v29.WelfareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmallDialogsTest {

    /**
     * A fresh activity for each test, as JUnit makes a new instance for each one.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void childDialogButtonRunsTheCallbackAndCloses() {
        // An array lets the lambda set the flag; the Kotlin function type needs Unit returned.
        boolean[] called = {false};
        new ChildCertificationDialog().showDialog(activity, () -> {
            called[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnCancel).performClick();
        assertTrue(called[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void welfareDialogCloses() {
        new WelfareDialog().showWelfareDetail(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.iBtnClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
