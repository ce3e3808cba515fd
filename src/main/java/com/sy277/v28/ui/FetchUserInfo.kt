package com.sy277.v28.ui

import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback

/**
 * Signs the last user in again through the get_userinfo request; [cb] always hears back, with
 * null when the request failed.
 */
fun fetchUserInfo(uid: Int, token: String, username: String, cb: OnBaseCallback<UserInfoVo>) {
    BaseRepository().getUserInfoWithoutNotification(uid, token, username, object : OnBaseCallback<UserInfoVo>() {
        private var answered = false

        override fun onSuccess(data: UserInfoVo?) {
            answered = true
            cb.onSuccess(data)
        }

        override fun onAfter() {
            if (!answered) cb.onSuccess(null)
        }
    })
}
