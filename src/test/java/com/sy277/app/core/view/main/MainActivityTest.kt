/*
 * Launches MainActivity through a Compose rule and checks its feed of banner, ad and game sections
 * against the local PlatformServer. Rule order 0 makes ServerRule start the server and set the API
 * URL before the activity launches at order 1. awaitFeed resets the shared tap throttle and waits
 * for the first section and a settled layout. Because loading pictures move what follows them,
 * scrollTo scrolls, settles and scrolls again. started pops the next started Intent, and gameOf
 * reads the game id from the detail page's args.
 */
package com.sy277.app.core.view.main

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.sy277.app.ServerRule
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.v28.milu.compose.lastClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val rule = ServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun awaitFeed() {
        // taps count from the last accepted one, in this or an earlier test
        lastClick = 0
        // The first section title appearing means the feed reply has been bound.
        ServerRule.await { compose.onAllNodes(hasText("好友同玩")).fetchSemanticsNodes().isNotEmpty() }
        settle()
    }

    /** Waits until the pictures in view have loaded: a loaded ad grows and moves what follows it. */
    private fun settle() {
        // last starts as null, so the first round never matches and at least two rounds run, 200
        // ms apart.
        var last: Any? = null
        ServerRule.await {
            Thread.sleep(200)
            // Compared as whole lists, so the count, the order and every rectangle must repeat.
            val now = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
            (now == last).also { last = now }
        }
    }

    private fun scrollTo(name: String) {
        val list = compose.onAllNodes(hasScrollAction()).onFirst()
        list.performScrollToNode(hasText(name))
        settle()
        // The second scroll corrects for pictures above the target that grew while settling.
        list.performScrollToNode(hasText(name))
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call gets the next one, or null
     * when none is left.
     */
    private fun started(): Intent? = shadowOf(compose.activity).nextStartedActivity

    /** The game id of the detail page an intent opens. */
    private fun gameOf(intent: Intent?): Int {
        assertEquals(NewGameDetailInfoFragment::class.java.name, intent?.getStringExtra(FragmentHolderActivity.EXTRA_FRAGMENT))
        // The game id is read as an Int named gameid from the args Bundle extra.
        return intent!!.getBundleExtra("args")!!.getInt("gameid")
    }

    @Test
    fun feedShowsBannerAdsAndSections() {
        // The first request the activity sends is milu_index.
        assertEquals("milu_index", rule.server.requests()[0]["api"].asString)
        for (name in listOf("好友同玩", "爆款三国", "爆款仙侠", "口碑传奇", "新鲜萌宠", "二次元少女", "无限畅快", "角色扮演")) {
            scrollTo(name)
            compose.onNodeWithText(name).assertExists()
        }
    }

    @Test
    fun bannerAndAdOpenWhatTheirPageTypeNames() {
        // the pictures: clickable and without text
        val pictures = compose.onAllNodes(hasClickAction() and !hasText("", substring = true))
        // The first picture is the banner's visible page, which opens the detail page of game 101.
        pictures[0].performClick()
        assertEquals(101, gameOf(started()))
        // the ad: the first picture below the banner, whose pages lie on top of each other
        val banner = pictures[0].fetchSemanticsNode().boundsInRoot
        // Takes the first picture whose top is at or below the banner's bottom, which skips the
        // stacked banner pages that share the banner's bounds.
        val ad = pictures.fetchSemanticsNodes().first { it.boundsInRoot.top >= banner.bottom }
        // Matched by semantics id, since the ad has no text to match on.
        compose.onNode(SemanticsMatcher("ad") { it.id == ad.id }).performClick()
        val browser = started()!!
        assertEquals(BrowserActivity::class.java.name, browser.component?.className)
        assertEquals("https://h5.example/beta", browser.getStringExtra("url"))
    }

    @Test
    fun gameTapOpensItsDetailOncePer500ms() {
        scrollTo("爆款仙侠")
        compose.onNodeWithText("爆款仙侠").performClick()
        // Two taps in a row start one page: the second falls within 500 ms of the first and is
        // dropped, so the second started() is null.
        compose.onNodeWithText("爆款仙侠").performClick()
        assertEquals(102, gameOf(started()))
        assertNull(started())
        // Sleeping 501 ms passes the 500 ms window, so the third tap opens game 102 again.
        Thread.sleep(501)
        compose.onNodeWithText("爆款仙侠").performClick()
        assertEquals(102, gameOf(started()))
    }
}
