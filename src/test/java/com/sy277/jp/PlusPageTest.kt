/*
 * Exercises the Compose PLUS page in JPPlusActivity for user 1001 at a chosen vip_level. It covers
 * the level and plan display, plan selection into PlusJPVM, a daily reward claimed once, the buy
 * path for non-members, and a link inside the tips text. ServerRule has order 0, so it wraps the
 * compose rule and is set up first. Each test logs in before launching, waits for text through
 * shows or ServerRule.await, and reads started intents from the activity's shadow.
 */
package com.sy277.jp

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.click
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import androidx.test.core.app.ActivityScenario
import com.google.gson.Gson
import com.sy277.app.ServerRule
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.vm.PlusJPVM
import com.sy277.v28.ui.BtGameListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlusPageTest {
    @get:Rule(order = 0)
    val rule = ServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun open(vipLevel: Int): ActivityScenario<JPPlusActivity> {
        val u = rule.server.find("users", "uid", "1001")
        // vip_level is written into the user record before that record is turned into the
        // logged-in user.
        u.addProperty("vip_level", vipLevel)
        UserInfoModel.getInstance().login(Gson().fromJson(u, UserInfoVo.DataBean::class.java), false)
        return ActivityScenario.launch(JPPlusActivity::class.java)
    }

    /**
     * Polls onAllNodes, which yields an empty list while the text is missing, instead of
     * onNodeWithText, which fails at once when nothing matches.
     */
    private fun shows(text: String) = ServerRule.await {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun signOut() = UserInfoModel.getInstance().destroyUser()

    @Test
    fun showsLevelAndPlansAndPicksOne() {
        val scenario = open(2)
        shows("PLUS会员 Lv.2")
        compose.onNodeWithText("年卡").assertExists()
        // The plan is scrolled into view before the click, because the plan list may extend past
        // the screen.
        compose.onNodeWithText("季度卡").performScrollTo().performClick()
        // The view model is fetched from the activity's own ViewModelProvider, so it is the same
        // instance the page uses. After tapping 季度卡 it must hold select 2.
        scenario.onActivity { assertEquals(2, ViewModelProvider(it)[PlusJPVM::class.java].select.value) }
    }

    @Test
    fun memberClaimsTheDailyRewardOnce() {
        open(1)
        shows("今日可领取")
        compose.onNodeWithText("立即领取").performClick()
        ServerRule.await { ShadowToast.getTextOfLatestToast() == "领取成功" }
        shows("今日已领取")
        // The second tap comes after the label reads 今日已领取. It must get a refusal toast and leave
        // just one record in plus_records.
        compose.onNodeWithText("立即领取").performClick()
        ServerRule.await { ShadowToast.getTextOfLatestToast() == "今日已领取" }
        assertEquals(1, rule.server.collection("plus_records").size())
    }

    @Test
    fun nonMembersBuyOpensThePurchasePageWhoseBuyIsUnpaid() {
        val scenario = open(0)
        // 开通会员 may label more than one node, so only the clickable one is tapped.
        compose.onNode(hasText("开通会员") and hasClickAction()).performClick()
        var next: Intent? = null
        // The started intent is captured inside onActivity, on the activity's thread.
        scenario.onActivity { next = shadowOf(it).nextStartedActivity }
        // Closing the first scenario leaves the purchase page as the only launched activity for
        // the compose rule to find.
        scenario.close()
        assertEquals(PlusPurchaseFragment::class.java.name, next!!.getStringExtra(FragmentHolderActivity.EXTRA_FRAGMENT))
        ActivityScenario.launch<FragmentHolderActivity>(next)
        compose.onNodeWithText("7天").performClick()
        compose.onNodeWithText("立即购买").performClick()
        // No payment is made in this setup. The page reports the purchase as unpaid, and the
        // request sent for the 7天 plan carries code 7.
        ServerRule.await { ShadowToast.getTextOfLatestToast() == "未支付：此环境不提供支付" }
        val sent = rule.server.requests().last()
        assertEquals("buy_vip", sent.get("api").asString)
        assertEquals("7", sent.get("code").asString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, so the tap lands on the link's characters
    fun tipsLinkOpensTheWelfareGameList() {
        val scenario = open(1)
        val link = "(精彩福利游戏列表 >)"
        // Scrolls the page's scrollable container until the tips text is on screen, so the tap
        // below can reach it.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(link, substring = true))
        val tips = compose.onNodeWithText(link, substring = true)
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the layout of the tips text.
        tips.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // indexOf points at the opening parenthesis, and +1 moves to the link's first character.
        // The center of that character's box is where the tap goes.
        val at = layouts[0].getBoundingBox(layouts[0].layoutInput.text.indexOf(link) + 1).center
        tips.performTouchInput { click(at) }
        var next: Intent? = null
        scenario.onActivity { next = shadowOf(it).nextStartedActivity }
        // The link must open BtGameListFragment through FragmentHolderActivity.
        assertEquals(BtGameListFragment::class.java.name, next!!.getStringExtra(FragmentHolderActivity.EXTRA_FRAGMENT))
    }
}
