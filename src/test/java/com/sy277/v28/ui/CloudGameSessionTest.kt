/*
 * Robolectric tests of a cloud-game session against ServerRule's server and the VeGameEngine
 * singleton. A test signs user 1001 in, stores the cloud code cg201 under CG_GAME_ID, caches the
 * game and builds a cloud-game activity. It then waits for the engine's messageChannel as the sign
 * that the session is up. After that, messages are fed in through receiveFromGame and the replies
 * are read from sentMessages. pinFromMenu() drives the float panel's shortcut dialog and returns
 * the one pinned shortcut. Without a user, the portrait activity opens login instead.
 */
package com.sy277.v28.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import android.widget.TextView
import com.google.gson.Gson
import com.sy277.app.ServerRule
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.db.table.hisotry.HistoryDbHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.v28.widget.CloudGameFloat
import com.tencent.mmkv.MMKV
import com.volcengine.cloudgame.VeGameEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CloudGameSessionTest {
    @get:Rule
    val rule = ServerRule()

    private val engine = VeGameEngine.getInstance()

    /** The engine outlives a test: the next test's session starts from none. */
    @After
    fun endSession() = engine.stop()

    private fun signIn() = UserInfoModel.getInstance().login(
        Gson().fromJson("""{"uid":1001,"token":"t-1001","username":"player01","idcard":"110101199001011234"}""", UserInfoVo.DataBean::class.java), false
    )

    @Test
    fun sessionAnswersAuthOpensPaySwitchesClarityAndKeepsHistory() {
        signIn()
        MMKV.defaultMMKV().encode("CG_GAME_ID", "cg201")
        // The game is cached before the activity is built, so the session starts with it; its
        // game_cloud_code_4 matches CG_GAME_ID.
        Gson().fromJson("""{"gameid":201,"gamename":"星海征途","game_type":1,"game_cloud_code_4":"cg201"}""", GameInfoVo::class.java)
            .cacheTempCloudGameData(true)
        val activity = Robolectric.buildActivity(CloudGameLandscapeActivity::class.java).setup().get()

        ServerRule.await { engine.messageChannel != null }
        // One session asks the server for exactly one cloud token, and the play is saved to the
        // history of uid 1001.
        assertEquals(1, rule.server.collection("cloud_tokens").size())
        assertEquals(listOf("cg201"), HistoryDbHelper().query(1001).map { it.hsId })

        // The game asks for auth. The reply must be yqauth: plus the value stored under
        // CG_USER_INFO, which must be non-empty and must not be plain uid= text.
        engine.receiveFromGame("""{"type":"auth"}""")
        ServerRule.await { engine.sentMessages.isNotEmpty() }
        val auth = MMKV.defaultMMKV().getString("CG_USER_INFO", "")!!
        assertFalse(auth.isEmpty() || auth.contains("uid="))
        assertEquals("yqauth:$auth", engine.sentMessages[0])
        engine.receiveFromGame("""{"type":"auth_ok"}""")
        ServerRule.await { true }
        // After auth_ok nothing more may be sent: the count taken now must be unchanged after 1.5
        // seconds.
        val sent = engine.sentMessages.size
        Thread.sleep(1500)
        ServerRule.await { true }
        assertEquals(sent, engine.sentMessages.size)

        // A message that is not JSON must not stop the handling, because the pay message after it
        // must still open its payUrl in a VIEW intent.
        engine.receiveFromGame("not json")
        ServerRule.await { true }
        engine.receiveFromGame("""{"type":"pay","payUrl":"https://pay.example/order?id=7"}""")
        ServerRule.await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val pay = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertEquals("https://pay.example/order?id=7", pay.dataString)

        // Child 1 of the float is its panel, and the panel's child 1 switches clarity and stores 2
        // under CG_STREAM_PROFILE.
        val panel = activity.findViewById<CloudGameFloat>(com.sy277.app.R.id.cgf)!!.getChildAt(1) as ViewGroup
        (panel.getChildAt(1) as TextView).performClick()
        ServerRule.await { ShadowToast.getTextOfLatestToast() == "清晰度切换成功" }
        assertEquals(2, MMKV.defaultMMKV().getInt("CG_STREAM_PROFILE", 1))
    }

    @Test
    fun shortcutMenuPinsTheGameOfTheSession() {
        signIn()
        MMKV.defaultMMKV().encode("CG_GAME_ID", "cg201")
        Gson().fromJson(rule.server.find("cloud_pick_games", "gameid", "201"), GameInfoVo::class.java).cacheTempCloudGameData(true)
        val activity = Robolectric.buildActivity(CloudGameLandscapeActivity::class.java).setup().get()
        ServerRule.await { engine.messageChannel != null }

        val shortcut = pinFromMenu(activity)
        // The shortcut id is the numeric game id as text. Its intent carries the cloud code, that
        // id, the game type and an isShortcut flag.
        assertEquals("201", shortcut.id)
        assertEquals("星海征途", shortcut.shortLabel)
        val intent = shortcut.intent
        assertEquals("cg201", intent.getStringExtra("gameid"))
        assertEquals(201, intent.getIntExtra("game_id", 0))
        assertEquals(1, intent.getIntExtra("game_type", 0))
        assertTrue(intent.getBooleanExtra("isShortcut", false))
    }

    /**
     * Panel child 3 opens the shortcut dialog, whose btnCreate button pins the game; single()
     * fails unless exactly one shortcut is pinned.
     */
    private fun pinFromMenu(activity: CloudGameLandscapeActivity): ShortcutInfoCompat {
        val panel = activity.findViewById<CloudGameFloat>(com.sy277.app.R.id.cgf)!!.getChildAt(1) as ViewGroup
        panel.getChildAt(3).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.sy277.app.R.id.btnCreate)!!.performClick()
        ServerRule.await { ShortcutManagerCompat.getShortcuts(activity, ShortcutManagerCompat.FLAG_MATCH_PINNED).isNotEmpty() }
        return ShortcutManagerCompat.getShortcuts(activity, ShortcutManagerCompat.FLAG_MATCH_PINNED).single()
    }

    @Test
    fun shortcutOfAGameWithoutIconStillPins() {
        signIn()
        MMKV.defaultMMKV().encode("CG_GAME_ID", "cg201")
        Gson().fromJson(rule.server.find("cloud_pick_games", "gameid", "201"), GameInfoVo::class.java).cacheTempCloudGameData(true)
        // The icon is blanked after caching and before the activity is built, which covers pinning
        // a game that has no icon.
        MMKV.defaultMMKV().encode("CG_GAMEICON", "")
        val activity = Robolectric.buildActivity(CloudGameLandscapeActivity::class.java).setup().get()
        ServerRule.await { engine.messageChannel != null }

        assertEquals("201", pinFromMenu(activity).id)
    }

    @Test
    fun sessionWithoutUserOpensLogin() {
        // With the user destroyed, the activity starts FragmentHolderActivity naming
        // LoginFragment.
        UserInfoModel.getInstance().destroyUser()
        val activity = Robolectric.buildActivity(CloudGamePortraitActivity::class.java).setup().get()
        ServerRule.await { shadowOf(activity).peekNextStartedActivity() != null }
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginFragment::class.java.name, login.getStringExtra(FragmentHolderActivity.EXTRA_FRAGMENT))
    }
}
