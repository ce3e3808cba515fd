package com.sy277.thirdsdk

import android.util.Log

/**
 * App events for analytics. The analytics service is not part of this build: events are logged.
 */
object AnalyticsHelper {

    private const val TAG = "AnalyticsHelper"

    @JvmStatic
    fun register(account: String) {
        Log.i(TAG, "register $account")
    }
}
