package com.sy277.app.core.view.main

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.sy277.app.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val rule = ServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun awaitFeed() = ServerRule.await {
        compose.onAllNodes(hasText("爆款三国")).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun feedShowsBannerAdsAndSections() {
        awaitFeed()
        assertEquals("milu_index", rule.server.requests()[0]["api"].asString)
        for (name in listOf("好友同玩", "爆款三国", "爆款仙侠", "口碑传奇", "新鲜萌宠", "二次元少女", "无限畅快", "角色扮演")) {
            compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(name))
            compose.onNodeWithText(name).assertExists()
        }
    }
}
