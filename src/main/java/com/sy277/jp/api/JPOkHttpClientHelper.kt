package com.sy277.jp.api

import okhttp3.OkHttpClient

/**
 * Clients for the calls that go past the platform's api (the problem-report webhook).
 */
object JPOkHttpClientHelper {

    fun getClient(retryOnConnectionFailure: Boolean): OkHttpClient =
        OkHttpClient.Builder().retryOnConnectionFailure(retryOnConnectionFailure).build()
}
