/*
 * Robolectric Compose tests that drive JPSearchActivity against the server held by ServerRule.
 * Each test launches the activity, types a word through search(), and waits with waitFor() for
 * rows to render before it asserts. lastSearch() reads the server's request log to check what the
 * screen asked for, such as search_type and page.
 */
package com.sy277.v27

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import com.sy277.app.ServerRule
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.jp.highLightSpanStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JPSearchActivityTest {
    /**
     * Order 0 makes this the outer rule, so the server is up for the whole life of the compose
     * rule.
     */
    @get:Rule(order = 0)
    val rule = ServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun open() = ActivityScenario.launch(JPSearchActivity::class.java)

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun search(word: String) {
        // Clearing first keeps a second search, as in eachTypeShowsItsRows, from appending 仙剑 to
        // 三国.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(word)
        compose.onNodeWithText("搜索").performClick()
    }

    /**
     * last throws if no search_all request exists yet, so call it only after a search has gone
     * out.
     */
    private fun lastSearch() = rule.server.requests().last { it["api"].asString == "search_all" }

    @Test
    fun wordShowsHighlightedGamesAndStaysInHistory() {
        open().use {
            search("三国")
            waitFor("街机三国")
            val title = compose.onNodeWithText("三国群英传", useUnmergedTree = true).fetchSemanticsNode()
                .config[SemanticsProperties.Text][0]
            // There must be exactly one highlight span, over characters 0 to 2 of 三国群英传, which are
            // the two characters of 三国.
            assertEquals(listOf(0 to 2), title.spanStyles.filter { it.item == highLightSpanStyle }.map { it.start to it.end })
            compose.onNodeWithText("三国志战略版官网").assertExists()
            compose.onNodeWithText("#上面是全部结果了#").assertExists()
            assertEquals("game", lastSearch()["search_type"].asString)
        }
        open().use {
            waitFor("搜索历史")
            compose.onNodeWithText("三国").assertExists()
        }
    }

    /**
     * Native graphics measures text for real, and the bounds check in this test relies on that.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachTypeShowsItsRows() {
        open().use {
            search("三国")
            waitFor("三国群英传")
            compose.onNodeWithText("礼包").performClick()
            waitFor("3种礼包")
            // The voucher label must begin at or past the title's right edge, which puts it beside
            // the title rather than below it.
            val title = compose.onNodeWithText("三国志战略版", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
            assertTrue(compose.onNodeWithText("代金券", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.left >= title.right)
            compose.onNodeWithText("开服").performClick()
            waitFor("双线1服", substring = true)
            assertEquals("server", lastSearch()["search_type"].asString)
            compose.onNodeWithText("活动").performClick()
            search("仙剑")
            waitFor("《仙剑周年庆》")
        }
    }

    private fun waitFor(text: String, substring: Boolean) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun loadMoreAppendsTheNextPageUntilTheEnd() {
        // Twelve games, 测试游戏1 to 测试游戏12 with ids 101 to 112, all match the word 测试.
        for (i in 1..12) {
            rule.server.collection("games").add(JsonParser.parseString("{\"gameid\":${100 + i},\"gamename\":\"测试游戏$i\"}"))
        }
        open().use {
            search("测试")
            waitFor("测试游戏1")
            // Scrolling to index 11 must make the screen ask for page 2, which the next line waits
            // for in the request log.
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(11)
            compose.waitUntil(10_000) { lastSearch()["page"].asString == "2" }
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("#上面是全部结果了#"))
            compose.onNodeWithText("测试游戏12").assertExists()
        }
    }

    @Test
    fun wordWithoutMatchShowsTheNoResultRows() {
        open().use {
            search("不存在")
            waitFor("没有找到“不存在”的相关结果，看看这些热门游戏吧")
            waitFor("仙剑奇侠传")
        }
    }

    @Test
    fun tappingAGameOpensItsDetail() {
        open().use { scenario ->
            search("三国")
            waitFor("三国群英传")
            compose.onNodeWithText("三国群英传").performClick()
            scenario.onActivity { a ->
                val intent = shadowOf(a).nextStartedActivity
                // The click only recorded an intent; building the activity from that intent
                // reveals the fragment it holds and that fragment's arguments.
                val holder = Robolectric.buildActivity(FragmentHolderActivity::class.java, intent).setup().get()
                val detail = holder.supportFragmentManager.fragments.single() as NewGameDetailInfoFragment
                assertEquals(3, detail.requireArguments().getInt("gameid"))
            }
        }
    }
}
