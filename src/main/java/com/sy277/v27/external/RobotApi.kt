/*
 * Retrofit endpoint that posts a prebuilt JSON body to a webhook and returns the raw response,
 * with helpers that build the client and send a report in the background.
 */
package com.sy277.v27.external

import com.sy277.app.AppBuildConfig
import com.sy277.jp.api.JPOkHttpClientHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RobotApi {
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY")
    suspend fun robot(@Body rb: RequestBody): ResponseBody

    companion object {
        /**
         * Builds a fresh Retrofit instance on each call; with no converter factory, only raw body
         * types such as RequestBody and ResponseBody can be used.
         */
        fun create(): RobotApi {
            return Retrofit.Builder()
                .baseUrl(AppBuildConfig.WEBHOOK_URL)
                .client(JPOkHttpClientHelper.getClient(true))
                .build()
                .create(RobotApi::class.java)
        }

        /**
         * Fire-and-forget: this returns at once, and the caller never sees the outcome of
         * sendRobotMessage.
         */
        fun sendMessage(name: String, id: Int, problem: String) {
            GlobalScope.launch(Dispatchers.IO) {
                sendRobotMessage(name, id, problem)
            }
        }
    }
}
