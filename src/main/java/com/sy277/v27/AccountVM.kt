/*
 * Backs the account screen with Compose state that it fills from the locally stored user and from
 * server calls. initUser copies the stored user into the state fields, and init adds the image
 * cache size and a version label. Nickname changes and user refreshes go through JPApiHelper and
 * then write the result back through UserInfoModel.login. That way the stored user and the screen
 * state stay in step. Icon uploads run on IO, and freshUser later pulls the new icon URL from the
 * server.
 */
package com.sy277.v27

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.data.model.version.VersionVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.tool.utilcode.ToastUtils
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.CommonUtils
import com.sy277.app1.AppModel
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.isOk
import com.sy277.jp.vm.BaseJPVM
import com.sy277.v27.util.FileSizeUtil
import es.dmoral.toasty.Toasty
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountVM : BaseJPVM() {
    val user: MutableState<UserInfoVo.DataBean?> = mutableStateOf(null)
    val mobile = mutableStateOf<String?>(null)
    val realNameId = mutableStateOf<String?>(null)

    val nick: MutableState<String?> = mutableStateOf("")
    val icon: MutableState<String?> = mutableStateOf("")
    val iconState: MutableState<Boolean> = mutableStateOf(false)

    val cacheSize: MutableState<String> = mutableStateOf("0.00 MB")

    val version = mutableStateOf("v0.0")


    fun initUser() {
        val userInfo =
            UserInfoModel.getInstance().userInfo
        // Compose state uses structural equality by default, so clearing to null first makes
        // observers see a change even when the stored user equals the current value.
        user.value = null
        user.value = userInfo
        userInfo?.let { userInfoVo ->
            if (isUnbind) {
                mobile.value = null
                isUnbind = false
            } else if (!TextUtils.isEmpty(userInfoVo.getMobile())) mobile.value =
                userInfoVo.getMobile()
            nick.value = userInfoVo.getUser_nickname() ?: ""
            icon.value = userInfoVo.getUser_icon() ?: ""

            val realName = userInfoVo.getReal_name()
            val idcard = userInfoVo.getIdcard()
            // The masked pair is written only when a real name or ID number exists. If both are
            // empty, realNameId keeps its earlier value.
            if (!TextUtils.isEmpty(realName) || !TextUtils.isEmpty(idcard)) {
                val hideRealName = CommonUtils.getHideRealName(realName)
                val hideIdCard = CommonUtils.getHideIdCard(idcard)
                realNameId.value = "$hideRealName,$hideIdCard"
            }
        }
    }

    fun init() {
        initUser()
        val externalCacheDir = BaseApp.instance().externalCacheDir
        externalCacheDir?.let {
            val f = File(it, "Glide_cache")
            // The directory is created first so that the size read has a path even before any
            // image is cached.
            if (!f.exists()) f.mkdir()
            cacheSize.value = FileSizeUtil.getAutoFileOrFilesSize(f.absolutePath)
        }
        // For example, with VERSION_NAME "1.2": a global build gives "v1.2g", and other builds
        // give "v1.2cc" when AppModel.isCN() is true, else "v1.2cg".
        version.value = "v" + AppBuildConfig.VERSION_NAME + if (
            AppBuildConfig.IS_GLOBAL_APP
        ) "g" else {
            "c" + if (AppModel.isCN()) "c" else "g"
        }
    }

    /**
     * 延迟显示Toast
     */
    fun delayToast(
        c: Context,
        txt: String
    ) {
        // Waits 300 ms off the main thread, then switches to Main because the toast touches the
        // UI.
        viewModelScope.launch(Dispatchers.IO) {
            delay(300)
            withContext(Dispatchers.Main) {
                ToastUtils.showToast(c, txt)
            }
        }
    }

    fun freshSize() {
        // Only resets the displayed size. No files are deleted here.
        cacheSize.value = "0.00" + "MB"
    }

    /**
     * 获取app最新版本信息
     */
    fun getAppVersion(c: Context) {
        launch {
            val params = newMap()
            params["api"] = "get_version"
            params["world"] = "1"
            params["appid"] = AppBuildConfig.APP_UPDATE_ID
            val result = JPApiHelper.apiCall<VersionVo.DataBean>(params)
            // A null result or null data means no version dialog is shown.
            result?.data?.let {
                withContext(Dispatchers.Main) {
                    showAppVersion(c, it)
                }
            }
        }
    }

    fun modifyNickName(nickname: String) {
        launch {
            val params = newMap()
            params["api"] = "user_nick_apply"
            params["nickname"] = nickname
            val result = JPApiHelper.apiCall<Any>(params)
            result?.let {
                // If no JPAccountActivity instance is held, nothing happens, not even the local
                // nickname update.
                JPAccountActivity.activity?.let { a ->
                    withContext(Dispatchers.Main) {
                        if (it.isOk()) {
                            nick.value = nickname
                            ToastT.success(a, "修改昵称成功!")
                            val userInfo =
                                UserInfoModel.getInstance().userInfo
                            // Writes the new nickname into the stored user and saves it again, so
                            // the initUser call reloads all fields from the updated record.
                            userInfo?.user_nickname = nickname
                            UserInfoModel.getInstance().login(userInfo)
                            initUser()
                        } else it.msg?.let { msg -> Toasty.error(a, msg).show() }
                    }
                }
            }
        }
    }

    fun uploadUserIcon(localPathFile: File, a: JPAccountActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadUserIconRequest(localPathFile, a, this@AccountVM)
        }
    }

    internal fun freshUser() {
        launch {
            val params = newMap()
            params["api"] = "get_userinfo"
            // Falls back to uid 0 and an empty token when no user is loaded.
            params["uid"] = "${user.value?.uid ?: 0}"
            params["token"] = user.value?.token ?: ""
            val result = JPApiHelper.apiCall<UserInfoVo.DataBean>(params)
            result?.data?.let { vo ->
                if (result.isOk()) {
                    // Only the icon is taken from the server response. The other fields of the
                    // current user are kept and saved again.
                    val u = user.value
                    icon.value = vo.user_icon ?: ""
                    u?.user_icon = vo.user_icon ?: ""
                    UserInfoModel.getInstance().login(u)
                    user.value = u
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all AccountVM instances and read once by the next initUser call.
         */
        var isUnbind = false
    }

}
