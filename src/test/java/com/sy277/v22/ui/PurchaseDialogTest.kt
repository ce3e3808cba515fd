/*
 * Shows PurchaseDialog's dialogs on Robolectric activities and checks their views through
 * ShadowDialog's latest dialog. The checks cover the reward dialog's texts for both flag values,
 * the close button on the pay-type tips, and how the Wednesday banner routes vip_center goods. The
 * banner test hosts a real RechargeFragment and passes a PDCallback whose methods do nothing. It
 * then taps the banner image for two goods ids to see where each one leads.
 */
package com.sy277.v22.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.jp.JPPlusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PurchaseDialogTest {
    /**
     * A plain Activity is enough for the reward and tips dialogs. One is built for each test
     * instance.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun signOut() = UserInfoModel.getInstance().destroyUser()

    /**
     * Reads from whichever dialog was shown last, so it must follow the show call it checks.
     */
    private fun text(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!

    @Test
    fun rewardAndPayTypeDialogsShowTheirTexts() {
        // The true flag gives the first path and reward texts and hides t3. The false flag gives
        // the second pair and shows t3.
        PurchaseDialog().showRecommendReward(activity, true)
        assertEquals(BaseApp.getS(R.string.dlg_recharge_reward_path1), text(R.id.tv_path).text)
        assertEquals(BaseApp.getS(R.string.dlg_recharge_reward1), text(R.id.t2).text)
        assertEquals(View.GONE, text(R.id.t3).visibility)

        PurchaseDialog().showRecommendReward(activity, false)
        assertEquals(BaseApp.getS(R.string.dlg_recharge_reward_path2), text(R.id.tv_path).text)
        assertEquals(BaseApp.getS(R.string.dlg_recharge_reward2), text(R.id.t2).text)
        assertEquals(View.VISIBLE, text(R.id.t3).visibility)

        PurchaseDialog().showRecommendPayTypeTips(activity)
        val dialog = ShadowDialog.getLatestDialog()
        // The close button must dismiss the tips dialog.
        dialog.findViewById<View>(R.id.btn_close)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun wednesdayBannerRoutesVipCenterToThePurchasePage() {
        UserInfoModel.getInstance().login(UserInfoVo.DataBean().apply { uid = 1001; token = "t-1001" }, false)
        val intent = Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity::class.java)
            .putExtra(FragmentHolderActivity.EXTRA_FRAGMENT, RechargeFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentHolderActivity::class.java, intent).setup().get()
        // The host's first fragment is the RechargeFragment named in the intent.
        // showWednesdayActiveInfo takes both that fragment and the activity.
        val fragment = host.supportFragmentManager.fragments[0] as RechargeFragment
        val cb = object : PurchaseDialog.PDCallback {
            override fun onClick() {}
            override fun onRecharge() {}
            override fun onInit(vo: OnBaseCallback<BaseVo>) {}
        }
        // Shows the banner for one goods_id and checks that ll_text holds two children. It then
        // taps the image, runs the posted work, and returns the dialog so the caller can check
        // that it closed.
        fun tap(goods: String): android.app.Dialog {
            // Gson reads this JSON with unquoted names and single-quoted values into a
            // RechargeSlider.
            val db = Gson().fromJson("{page_type:'vip_center',goods_id:'$goods'}", RechargeSlider::class.java)
            PurchaseDialog().showWednesdayActiveInfo(fragment, host, 10f, db, cb)
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(2, dialog.findViewById<LinearLayout>(R.id.ll_text)!!.childCount)
            dialog.findViewById<View>(R.id.iv)!!.performClick()
            ShadowLooper.idleMainLooper()
            return dialog
        }

        // Goods 5 starts JPPlusActivity as a new activity.
        assertFalse(tap("5").isShowing)
        assertEquals(JPPlusActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // Goods 7 adds PlusPurchaseFragment to the host instead. In both cases the dialog closes
        // after the tap.
        assertFalse(tap("7").isShowing)
        assertTrue(host.supportFragmentManager.fragments.any { it is PlusPurchaseFragment })
    }
}
