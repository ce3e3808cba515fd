/*
 * Shows a fixed literal label in a single padded TextView as the whole page. newInstance takes no
 * arguments, so every instance shows the same text.
 */
package com.sy277.app.core.view.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.yokeyword.fragmentation.SupportFragment

/**
 * 修改登录密码 with the old password.
 */
class PasswordModifyPasswordFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = "修改登录密码"
            // The padding is in raw pixels, not dp.
            setPadding(40, 40, 40, 40)
        }

    companion object {
        fun newInstance() = PasswordModifyPasswordFragment()
    }
}
