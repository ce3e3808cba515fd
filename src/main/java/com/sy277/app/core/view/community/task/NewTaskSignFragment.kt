/*
 * Shows one padded TextView with the meiriqiandao string as the whole page, built in code with no
 * layout file and no arguments.
 */
package com.sy277.app.core.view.community.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy277.app.R
import me.yokeyword.fragmentation.SupportFragment

/**
 * 每日签到: the sign-in page the task centre opens.
 */
class NewTaskSignFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.meiriqiandao)
            // The padding is in raw pixels, not dp.
            setPadding(40, 40, 40, 40)
        }
}
