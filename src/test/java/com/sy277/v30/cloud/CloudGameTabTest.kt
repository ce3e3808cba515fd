/*
 * Robolectric tests of the cloud-game tab and of starting a game from a list, against ServerRule's
 * server. The tab test opens CloudGameFragment inside FragmentHolderActivity and waits for the
 * first page of its adapter. It checks the order of the sections and the signed-in user's recent
 * games, then pages with load-more, refreshes, and pages again. The play test checks
 * CloudGameHelper.jump2play with and without a signed-in user.
 */
package com.sy277.v30.cloud

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sy277.app.R
import com.sy277.app.ServerRule
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.db.table.hisotry.HistoryDbHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.data.model.game.VideoItemVo
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CloudGameHistoryVo
import com.sy277.app1.model.main.recommend.HistoryCloudGameVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.v28.ui.CloudGamePortraitActivity
import com.sy277.v30.cloud.model.CloudGameHelper
import com.sy277.v30.cloud.model.CloudTitleVo
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cloud-game tab and playing a game from a list against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CloudGameTabTest {
    @get:Rule
    val rule = ServerRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun signIn() = UserInfoModel.getInstance().login(
        Gson().fromJson("""{"uid":1001,"token":"t-1001","username":"player01","idcard":"110101199001011234"}""", UserInfoVo.DataBean::class.java), false
    )

    private fun played(uid: Int, cloudId: String, time: Long) =
        HistoryDbHelper().save(HistoryCloudGameVo(cloudId, "", "", true, uid, time, cloudId, 0, 1))

    @Test
    fun tabShowsSectionsRecentGamesAndNextPage() {
        signIn()
        // Only the entries of uid 1001 should show, newest first: cg205 at time 2000 comes before
        // cg201 at 1000, and cg209 of uid 1002 is left out.
        played(1001, "cg201", 1000)
        played(1001, "cg205", 2000)
        played(1002, "cg209", 3000)
        // Under Robolectric this only records an intent; the activity is built from that intent on
        // the next line.
        FragmentHolderActivity.startFragmentInActivity(app, CloudGameFragment())
        val activity = Robolectric.buildActivity(FragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = (activity as FragmentHolderActivity).supportFragmentManager.fragments[0] as CloudGameFragment
        ServerRule.await { fragment.mAdapter.data.size > 24 }

        val data = fragment.mAdapter.data
        assertEquals(
            listOf(BannerListVo::class, CloudGameHistoryVo::class, CloudTitleVo::class, YXVo::class, CP1::class,
                CloudTitleVo::class, YXVo::class, VideoItemVo::class, CloudTitleVo::class),
            data.take(9).map { it::class })
        assertEquals(listOf("cg205", "cg201"), (data[1] as CloudGameHistoryVo).list!!.map { it.hsId })
        // The first page holds 24 games, so any game past the first 24 came from page 2.
        assertEquals(24, data.count { it is GameInfoVo })

        val list = activity.findViewById<RecyclerView>(R.id.xRlv)!!
        // The list is scrolled to its end and the looper idled so layout runs. Then
        // onScrollStateChanged is called directly, because XRecyclerView's load-more check runs
        // only when it sees SCROLL_STATE_IDLE.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        ServerRule.await { data.any { it is BottomVo } }
        assertEquals("2", rule.server.requests().last()["page"].asString)
        // Page 2 adds two games, and then BottomVo ends the list.
        assertEquals(listOf("大唐风云", "僵尸围城"), data.filterIsInstance<GameInfoVo>().drop(24).map { it.gamename_a })
        assertTrue(data.last() is BottomVo)

        (list as XRecyclerView).refresh()
        // The refresh above reloads page 1, which drops BottomVo and the page-2 games. The second
        // page-2 request below needs that refresh to have cleared noMore and loadingMore too,
        // since XRecyclerView's onScrollStateChanged returns early while either one is set.
        ServerRule.await { data.none { it is BottomVo } && data.count { it is GameInfoVo } == 24 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        ServerRule.await { data.any { it is BottomVo } }
        assertEquals("2", rule.server.requests().last()["page"].asString)
    }

    @Test
    fun playFromListLooksUpRotationAndStartsThatSession() {
        signIn()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val game = Gson().fromJson("""{"gameid":202,"gamename":"剑影江湖","game_cloud_code_4":"cg202"}""", GameInfoVo::class.java)
        CloudGameHelper().jump2play(activity, game)
        ServerRule.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CloudGamePortraitActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // decodeBool falls back to true, so false here means jump2play stored false for cg202; it
        // also stored cg202 as the detail cloud game id.
        assertFalse(MMKV.defaultMMKV().decodeBool("CG_GAMEDETAIL_cg202", true))
        assertEquals("cg202", MMKV.defaultMMKV().getString("cg_detail_cloud_game_id", ""))

        UserInfoModel.getInstance().destroyUser()
        CloudGameHelper().jump2play(activity, game)
        // Without a user, LoginActivity starts at once, with no await.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
