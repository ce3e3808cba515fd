/*
 * Shows a single padded TextView holding the jifenshangcheng string as the whole page, built in
 * code with no layout file and no arguments.
 */
package com.sy277.app.core.view.community.integral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy277.app.R
import me.yokeyword.fragmentation.SupportFragment

/**
 * 积分商城: the points mall the task centre opens.
 */
class CommunityIntegralMallFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.jifenshangcheng)
            // The padding is in raw pixels, so it looks smaller on denser screens.
            setPadding(40, 40, 40, 40)
        }
}
