/*
 * Drives RegisterFragment in FragmentHolderActivity by typing and clicking, then checks the
 * results on the local PlatformServer, in UserInfoModel, in toasts and in the local account
 * database. register fills the three fields, taps the button and idles the main looper once, so
 * validation toasts are already shown when it returns. Flows that succeed wait for the activity to
 * finish. The default Locale is saved when the instance is created and restored in signOut,
 * because one test switches it to Locale.CHINA before opening the page.
 */
package com.sy277.app.core.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.ServerRule;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.v25.data.AccountDBHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Captured when JUnit creates the instance, which is before any test body changes the locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void signOut() {
        UserInfoModel.Companion.getInstance().destroyUser();
        Locale.setDefault(locale);
    }

    private Activity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.EXTRA_FRAGMENT, RegisterFragment.class.getName());
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the form (agreement left as it is) and taps register. */
    private static void register(Activity a, String name, String password, String confirm) {
        type(a, R.id.et_register_account, name);
        type(a, R.id.et_register_account_password, password);
        type(a, R.id.et_register_account_password_confirm, confirm);
        a.findViewById(R.id.btn_register).performClick();
        // One idle lets the click handler and its toasts run; server replies still need
        // ServerRule.await.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registersSavesTheAccountAndCloses() {
        Activity a = open();
        // The agreement starts unticked (the sheet test relies on that), so one click ticks it.
        a.findViewById(R.id.cb_agreement).performClick();
        register(a, "newuser01", "abc12345", "abc12345");
        // The page finishing is the sign of success here.
        ServerRule.await(a::isFinishing);

        assertEquals("abc12345", rule.server.find("users", "username", "newuser01").get("password").getAsString());
        assertEquals("newuser01", UserInfoModel.Companion.getInstance().getUserInfo().getUsername());
        assertEquals(BaseApp.getS(R.string.zhucechenggong), ShadowToast.getTextOfLatestToast());
        // The account is also saved locally: the account table must hold a row for the username,
        // and try-with-resources closes the cursor.
        try (Cursor c = new AccountDBHelper().getReadableDatabase().rawQuery(
                "SELECT uid FROM account WHERE username = ?", new String[]{"newuser01"})) {
            assertTrue(c.moveToFirst());
        }
    }

    @Test
    public void takenNameShowsTheServerMessage() {
        Activity a = open();
        a.findViewById(R.id.cb_agreement).performClick();
        register(a, "player01", "abc12345", "abc12345");
        // Waits until a request has gone out and some toast has appeared.
        ServerRule.await(() -> !rule.server.requests().isEmpty() && ShadowToast.getTextOfLatestToast() != null);

        assertEquals("用户名已被注册", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoModel.Companion.getInstance().isLogined());
        // The page stays open after a rejected name.
        assertFalse(a.isFinishing());
    }

    @Test
    public void refusedPasswordsSendNothing() {
        Activity a = open();
        a.findViewById(R.id.cb_agreement).performClick();
        // Three invalid forms are tried, each identified by its toast: a five-character password,
        // one containing Chinese characters, and a confirmation that differs in its last digit.
        // None of them reaches the server.
        register(a, "newuser01", "abc12", "abc12");
        assertEquals(BaseApp.getS(R.string.qingshurumima), ShadowToast.getTextOfLatestToast());
        register(a, "newuser01", "密码abc123", "密码abc123");
        assertEquals(BaseApp.getS(R.string.mimabuzhichizhongwen), ShadowToast.getTextOfLatestToast());
        register(a, "newuser01", "abc12345", "abc12346");
        assertEquals(BaseApp.getS(R.string.liangcimimabuyizhi), ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests().isEmpty());
    }

    @Test
    public void uncheckedAgreementOpensTheSheetWhoseAgreeRegisters() {
        Activity a = open();
        // Without the tick, tapping register shows a QMUIBottomSheet and sends no request.
        register(a, "newuser02", "abc12345", "abc12345");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof QMUIBottomSheet);
        assertTrue(rule.server.requests().isEmpty());

        // The sheet's agree button both ticks the checkbox and carries on with registration, as
        // the assertions after it check.
        sheet.findViewById(R.id.btn_agree).performClick();
        ServerRule.await(a::isFinishing);
        assertTrue(((CheckBox) a.findViewById(R.id.cb_agreement)).isChecked());
        assertEquals("newuser02", UserInfoModel.Companion.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void mobileLoginSwitchLogsInWithACode() {
        // The locale is switched before open, and only then is the mobile action checked as
        // visible.
        Locale.setDefault(Locale.CHINA);
        Activity a = open();
        View mobileAction = a.findViewById(R.id.btn_mobile_action);
        assertEquals(View.VISIBLE, mobileAction.getVisibility());
        mobileAction.performClick();
        ShadowLooper.idleMainLooper();

        type(a, R.id.et_mobile, "13900000008");
        a.findViewById(R.id.btn_get_code).performClick();
        // The code request is confirmed by the server's sms_codes row, whose generated code is
        // then typed in.
        ServerRule.await(() -> rule.server.find("sms_codes", "mobile", "13900000008") != null);
        type(a, R.id.et_code, rule.server.find("sms_codes", "mobile", "13900000008").get("code").getAsString());
        a.findViewById(R.id.btn_login).performClick();
        ServerRule.await(a::isFinishing);

        // A phone sign-in yields an account whose username is m followed by the number.
        assertEquals("m13900000008", UserInfoModel.Companion.getInstance().getUserInfo().getUsername());
    }
}
