/*
 * Hosts the search screen in Compose and exposes the live instance and the search flags through
 * companion statics. jump opens a fragment in a holder activity started from that instance.
 */
package com.sy277.v27

import android.os.Bundle
import androidx.activity.compose.setContent
import com.sy277.app.core.view.FragmentHolderActivity
import me.yokeyword.fragmentation.SupportFragment

/**
 * 搜索 Activity，基于 Compose / Fragmentation。
 */
class JPSearchActivity : BaseJPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before setContent, so jump works while the content is showing.
        activity = this
        setContent {
            MyJC_content()
        }
    }

    override fun finish() {
        // finish and onDestroy both reset the statics to their defaults, so stale flags are
        // cleared even when the activity is destroyed without calling finish.
        type = 1
        activity = null
        isOnlyBtGame = false
        super.finish()
    }

    override fun onDestroy() {
        type = 1
        isOnlyBtGame = false
        activity = null
        super.onDestroy()
    }

    /**
     * These statics outlive any instance, and each new onCreate overwrites activity.
     */
    companion object {
        var type = 1

        var activity: JPSearchActivity? = null

        var isOnlyBtGame = false

        /**
         * 以当前搜索 Activity 为起点打开指定 Fragment；Activity 不存在时不做处理。
         */
        fun jump(fragment: SupportFragment) {
            activity?.let { host ->
                FragmentHolderActivity.startFragmentInActivity(host, fragment)
            }
        }
    }
}
