package com.sy277.app.core.view.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy277.app.R
import me.yokeyword.fragmentation.SupportFragment

/**
 * Placeholder of the login page (written in full by the login issue): a page saying 登录.
 */
class LoginFragment : SupportFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.denglu)
            gravity = Gravity.CENTER
        }

    companion object {
        @JvmStatic
        fun newObj(): SupportFragment = LoginFragment()
    }
}
