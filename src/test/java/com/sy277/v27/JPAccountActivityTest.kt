/*
 * Tests the Compose account page JPAccountActivity for user 1001. The user's record gets a real
 * name and an ID number before login, so the masked identity line can be checked. open runs before
 * each test and keeps the launched activity in page, through which tests reach the page's vm
 * state. The tests cover the shown fields, a nickname change accepted and refused, an avatar
 * picked through an activity result and uploaded, clearing the image cache folder, and the update
 * check. Config sets a Chinese locale and a 1200dp-high screen.
 */
package com.sy277.v27

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.app.AlertDialog
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.gson.Gson
import com.sy277.app.ServerRule
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.model.UserInfoModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN-h1200dp")
class JPAccountActivityTest {
    @get:Rule
    val rule = ServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var page: JPAccountActivity

    @Before
    fun open() {
        val user = rule.server.find("users", "uid", "1001")
        user.addProperty("real_name", "张三丰")
        user.addProperty("idcard", "110101199001011234")
        UserInfoModel.getInstance().login(Gson().fromJson(user, UserInfoVo.DataBean::class.java))
        // onActivity runs before launch returns, so page is set by the time each test starts.
        ActivityScenario.launch(JPAccountActivity::class.java).onActivity { page = it }
    }

    @After
    fun signOut() = UserInfoModel.getInstance().destroyUser()

    /**
     * Returns null until an alert dialog has been shown, which checkUpdateShowsServerVersion waits
     * on.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    private fun rename(name: String) {
        // Tapping the current nickname opens an alert whose content view is the EditText. Its text
        // is set directly and then confirmed.
        compose.onNodeWithText("玩家一号").performClick()
        (shadowOf(dialog()).view as EditText).setText(name)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun showsUserAndVersion() {
        compose.onNodeWithText("player01").assertExists()
        compose.onNodeWithText("玩家一号").assertExists()
        // The name keeps only its first character and the ID only its first four and last four
        // characters. The rest are masked with asterisks.
        compose.onNodeWithText("张**,1101**********1234").assertExists()
        compose.onNodeWithText("v1.0.0", substring = true).assertExists()
    }

    @Test
    fun nicknameChangePersists() {
        rename("新昵称")
        // Waiting for vm.nick means the rename round trip is done before the server record is
        // read.
        ServerRule.await { page.vm.nick.value == "新昵称" }
        assertEquals("新昵称", rule.server.find("users", "uid", "1001").get("user_nickname").asString)
        compose.onNodeWithText("新昵称").assertExists()
    }

    @Test
    fun nicknameRefusalShowsMessage() {
        // An empty name must be refused with a toast and leave the old nickname on screen.
        rename("")
        ServerRule.await { ShadowToast.getTextOfLatestToast() == "昵称不能为空" }
        compose.onNodeWithText("玩家一号").assertExists()
    }

    @Test
    fun avatarUploadSendsFileAndShowsIt() {
        // A 4-byte file is written to the cache, so the upload can be compared byte for byte.
        val picked = File(page.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        compose.onNodeWithText("头像").performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        // The picker request started by tapping 头像 is answered with RESULT_OK and a file Uri, as a
        // picker would return it.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The expected icon URL is the server's base URL followed by icon/1001.png.
        val url = rule.server.url() + "icon/1001.png"
        ServerRule.await { page.vm.icon.value == url }
        assertArrayEquals(picked.readBytes(), rule.server.uploads["upload_user_icon"])
        assertTrue(page.vm.iconState.value)
        // AccountIconSource, built from the same vm state, must give tmp.jpeg in the external
        // cache.
        assertEquals(File(page.externalCacheDir, "tmp.jpeg"), AccountIconSource(page, page.vm.iconState, page.vm.icon)())
        assertEquals(url, UserInfoModel.getInstance().userInfo!!.user_icon)
    }

    @Test
    fun clearCacheEmptiesFolder() {
        val folder = File(page.externalCacheDir, "Glide_cache")
        // 2048 bytes in the Glide_cache folder.
        File(folder, "a.bin").writeBytes(ByteArray(2048))
        // init recomputes the cache size after the file is written. The size then shows as 2.00KB.
        page.vm.init()
        compose.onNodeWithText("2.00KB").performClick()
        // Tapping the size empties the folder, and the label then reads 0.00MB.
        assertEquals(0, folder.listFiles()!!.size)
        compose.onNodeWithText("0.00MB").assertExists()
    }

    @Test
    fun checkUpdateShowsServerVersion() {
        compose.onNodeWithText("检查更新").performClick()
        // The update dialog appears only after the server replies, so its title is read once a
        // dialog exists.
        ServerRule.await { dialog() != null }
        assertEquals("发现新版本 v1.1.0", shadowOf(dialog()).title)
    }
}
