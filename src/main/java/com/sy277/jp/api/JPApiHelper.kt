package com.sy277.jp.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sy277.app.BaseApp
import com.sy277.app.config.URL
import com.sy277.app.network.OkGoApiBuilder
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A reply of the platform server with its data read as T.
 */
class JPResult<T>(val state: String?, val msg: String?, val data: T?)

fun JPResult<*>.isOk(): Boolean = state == "ok"

/**
 * The platform requests of the Compose pages: the same form post as the repositories (field "data"
 * with the signed-in user added, field "token"), answered off the main thread. A request that fails
 * on the way gives null.
 */
object JPApiHelper {
    @PublishedApi
    internal val client = OkHttpClient()
    @PublishedApi
    internal val gson = Gson()

    suspend inline fun <reified T> apiCall(params: Map<String, String>): JPResult<T>? =
        withContext(Dispatchers.IO) {
            val map = TreeMap(params)
            val body = FormBody.Builder()
                .add("data", OkGoApiBuilder().createPostData(map))
                .add("token", BaseApp.instance().aesToken)
                .build()
            try {
                client.newCall(Request.Builder().url(URL.getHttpRequestApi(map)).post(body).build())
                    .execute().use {
                        gson.fromJson<JPResult<T>>(
                            it.body!!.string(), object : TypeToken<JPResult<T>>() {}.type
                        )
                    }
            } catch (e: Exception) {
                null
            }
        }
}
