/*
 * Shows one padded TextView with the wenda string as the whole page, built in code with no layout
 * file. newInstance only constructs the fragment and passes no arguments.
 */
package com.sy277.app.core.view.community.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy277.app.R
import me.yokeyword.fragmentation.SupportFragment

/**
 * 问答: the user's Q&A centre the task centre opens.
 */
class UserQaCollapsingCenterFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.wenda)
            setPadding(40, 40, 40, 40)
        }

    companion object {
        /**
         * Takes no arguments, so every instance looks the same.
         */
        fun newInstance() = UserQaCollapsingCenterFragment()
    }
}
