package com.sy277.app.model

import com.mvvm.event.LiveBus
import com.sy277.app.config.Constants
import com.sy277.app.core.data.model.user.UserInfoVo
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The signed-in user. The last login is kept in MMKV so that the next start can sign in again.
 */
class UserInfoModel private constructor() {

    var userInfo: UserInfoVo.DataBean? = null
        private set

    val isLogined: Boolean
        get() = userInfo != null

    /** Under 18 by the birth date in the ID number (its digits 7 to 14, yyyyMMdd). */
    val isChild: Boolean
        get() {
            val birth = userInfo?.idcard?.takeIf { it.length == 18 }?.substring(6, 14)?.toIntOrNull() ?: return false
            return SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()).toInt() - birth < 180000
        }

    /** Real-name verified: an ID number is on record. */
    fun hasRealNameCertificate(): Boolean = !userInfo?.idcard.isNullOrEmpty()

    /**
     * Keeps the user; with notify, the screens showing the user hear of it.
     */
    @JvmOverloads
    fun login(bean: UserInfoVo.DataBean?, notify: Boolean = true) {
        userInfo = bean ?: return
        MMKV.defaultMMKV().encode(KEY_UID, bean.uid)
        MMKV.defaultMMKV().encode(KEY_TOKEN, bean.token ?: "")
        MMKV.defaultMMKV().encode(KEY_USERNAME, bean.username ?: "")
        if (notify) {
            LiveBus.getDefault().postEvent(Constants.EVENT_KEY_REFRESH_USERINFO_DATA, null, bean)
        }
    }

    /**
     * Signs the user out and forgets the last login.
     */
    fun destroyUser() {
        userInfo = null
        MMKV.defaultMMKV().removeValuesForKeys(arrayOf(KEY_UID, KEY_TOKEN, KEY_USERNAME))
    }

    companion object {
        const val KEY_UID = "KEY_USER_INFO_MODEL_LAST_LOGIN_UID"
        const val KEY_TOKEN = "KEY_USER_INFO_MODEL_LAST_LOGIN_TOKEN"
        const val KEY_USERNAME = "KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME"

        private val instance = UserInfoModel()

        fun getInstance(): UserInfoModel = instance
    }
}
