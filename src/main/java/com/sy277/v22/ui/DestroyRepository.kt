/*
 * Sends an account removal request for the given password and reports the server reply through the
 * caller's OnCallback. The parameters go through createPostData, the post is made with
 * iApiService, and the stream is registered with addDisposable. A successful reply is handed to
 * onNetWorkListener.onSuccess.
 */
package com.sy277.v22.ui

import com.mvvm.http.rx.RxSchedulers
import com.sy277.app.config.URL
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.network.rx.RxSubscriber
import java.util.TreeMap

class DestroyRepository : BaseRepository() {

    fun destroyUser(pwd: String, onNetWorkListener: OnCallback<BaseResponseVo<Any>>) {
        // TreeMap keeps the keys sorted, so createPostData sees api before pwd.
        val params = TreeMap<String, String>()
        params["api"] = "user_shield" //参数
        params["pwd"] = pwd //参数
        val postData = createPostData(params)
        addDisposable(iApiService.postClaimData(URL.getHttpUrl(), postData, aesKeyToken)
                .compose(RxSchedulers.io_main())
                .subscribeWith(object : RxSubscriber<BaseResponseVo<Any>>(params) {
                    override fun onSuccess(baseResponseVo: BaseResponseVo<Any>) {
                        onNetWorkListener.onSuccess(baseResponseVo)
                    }

                    override fun onFailure(msg: String) {
                    }
                }.addListener(onNetWorkListener))
        )
    }

}
