/*
 * Checks the second step of removing an account in Step2Fragment, which takes the password placed
 * on its companion. A password of accepted length sends a user_shield request with that password,
 * removes user 1001 on the server, signs the user out and brings up step 3. A short password sends
 * nothing and leaves the user signed in. tapNext does all setup and the tap, so each test only
 * checks the outcome.
 */
package com.sy277.v22.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.sy277.app.R;
import com.sy277.app.ServerRule;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.model.UserInfoModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Step2FragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void signOut() {
        UserInfoModel.Companion.getInstance().destroyUser();
        // The password sits on the companion object, so it outlives the test. Resetting it keeps
        // one test's value out of the next.
        Step2Fragment.Companion.setPassword(null);
    }

    /** Signs in user 1001, opens step 2 with the password from step 1 and taps next. */
    private Activity tapNext(String password) {
        UserInfoVo.DataBean user = new UserInfoVo.DataBean();
        user.setUid(1001);
        user.setToken("t-1001");
        UserInfoModel.Companion.getInstance().login(user);
        // Set before the activity is built, so the screen already has the password when next is
        // tapped.
        Step2Fragment.Companion.setPassword(password);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.EXTRA_FRAGMENT, Step2Fragment.class.getName());
        Activity activity = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_next_step).performClick();
        return activity;
    }

    @Test
    public void deletesTheAccountThenShowsStep3() {
        Activity activity = tapNext("abc123456");
        // Signing out marks that the reply has been handled, so the checks below see its final
        // state.
        ServerRule.await(() -> !UserInfoModel.Companion.getInstance().isLogined());

        JsonObject sent = rule.server.requests().get(0);
        assertEquals("user_shield", sent.get("api").getAsString());
        assertEquals("abc123456", sent.get("pwd").getAsString());
        // The user record must be gone from the server after the request.
        assertNull(rule.server.find("users", "uid", "1001"));
        // btn_finish being present shows that the step 3 view is now in the activity.
        assertNotNull(activity.findViewById(R.id.btn_finish));
    }

    @Test
    public void shortPasswordSendsNothing() throws InterruptedException {
        // abc12 has 5 characters, against 9 in the accepted case.
        Activity activity = tapNext("abc12");
        // There is no event to await when nothing should be sent. A short sleep and then an idle
        // give any request time to appear before the check that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(rule.server.requests().isEmpty());
        assertTrue(UserInfoModel.Companion.getInstance().isLogined());
        assertFalse(activity.isFinishing());
    }
}
