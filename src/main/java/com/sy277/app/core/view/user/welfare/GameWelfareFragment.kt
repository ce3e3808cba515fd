/*
 * Shows the youxifuli string in one padded TextView as the whole page. newInstance stores the tab
 * index under the "type" key in the arguments.
 */
package com.sy277.app.core.view.user.welfare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy277.app.R
import me.yokeyword.fragmentation.SupportFragment

/**
 * 游戏福利: the welfare page the task centre opens, with its tab index.
 */
class GameWelfareFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.youxifuli)
            setPadding(40, 40, 40, 40)
        }

    companion object {
        /**
         * The index goes into the arguments rather than a field, so the fragment manager keeps it
         * when the fragment is recreated.
         */
        fun newInstance(type: Int) = GameWelfareFragment().apply { arguments = Bundle().apply { putInt("type", type) } }
    }
}
