/*
 * Lets screens call destroyUser by passing it to DestroyRepository; when mRepository is null the
 * call does nothing and the callback never fires.
 */
package com.sy277.v22.ui

import com.mvvm.base.AbsViewModel
import com.sy277.app.BaseApp
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.inner.OnCallback

class DestroyUserViewModel : AbsViewModel<DestroyRepository>(BaseApp.mInstance) {

    fun destroyUser(pwd: String, onNetWorkListener: OnCallback<BaseResponseVo<Any>>) {
        mRepository?.destroyUser(pwd, onNetWorkListener)
    }
}
