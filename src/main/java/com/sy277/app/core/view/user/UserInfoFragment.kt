/*
 * Shows the gerenziliao string in one padded TextView as the whole page, created in code with no
 * layout file and no arguments.
 */
package com.sy277.app.core.view.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy277.app.R
import me.yokeyword.fragmentation.SupportFragment

/**
 * 个人资料: the profile page the rookie tasks 1 to 3 open.
 */
class UserInfoFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.gerenziliao)
            // Raw pixel padding, so it looks smaller on denser screens.
            setPadding(40, 40, 40, 40)
        }
}
