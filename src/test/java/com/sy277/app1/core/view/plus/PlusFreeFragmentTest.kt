/*
 * Checks the PLUS free-trial screen, opened in FragmentHolderActivity by class name for user 1001.
 * A tips row opens a titled dialog. The trial button leads through a buy prompt to the purchase
 * page, and a later try shows a refusal toast. open logs in from the server's own user record each
 * time it is called. That lets one test open a fresh screen after the first trial has been made.
 */
package com.sy277.app1.core.view.plus

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.ServerRule
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.model.UserInfoModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlusFreeFragmentTest {
    @get:Rule
    val rule = ServerRule()

    @After
    fun signOut() = UserInfoModel.getInstance().destroyUser()

    private fun open(): Activity {
        val u = rule.server.find("users", "uid", "1001")
        // Builds the logged-in user from the server's record, so the client and the server agree
        // on uid and token.
        UserInfoModel.getInstance().login(Gson().fromJson(u, UserInfoVo.DataBean::class.java), false)
        val intent = Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity::class.java)
            .putExtra(FragmentHolderActivity.EXTRA_FRAGMENT, PlusFreeFragment::class.java.name)
        return Robolectric.buildActivity(FragmentHolderActivity::class.java, intent).setup().get()
    }

    @Test
    fun tipsThenTrialOpensTheBuyDialogThenARefusalShowsTheMessage() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.rl5)!!.performClick()
        assertEquals(BaseApp.getS(R.string.plus5), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        activity.findViewById<android.view.View>(R.id.tv_free)!!.performClick()
        // The buy prompt appears only after a server reply, so its message is awaited rather than
        // checked at once.
        ServerRule.await {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message == BaseApp.getS(R.string.plus_buy_tip)
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the positive button before the started
        // intent is read.
        ShadowLooper.idleMainLooper()
        assertEquals(
            PlusPurchaseFragment::class.java.name,
            shadowOf(activity).nextStartedActivity.getStringExtra(FragmentHolderActivity.EXTRA_FRAGMENT)
        )

        // A second fresh screen for the same user must refuse the trial with a toast.
        open().findViewById<android.view.View>(R.id.tv_free)!!.performClick()
        ServerRule.await { ShadowToast.getTextOfLatestToast() == "您已体验过PLUS会员" }
    }
}
