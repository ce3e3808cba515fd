/*
 * Shows the bound number after a fixed label in one padded TextView. newInstance stores the number
 * under "mobile" in the arguments, and onCreateView reads it back.
 */
package com.sy277.app.core.view.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.yokeyword.fragmentation.SupportFragment

/**
 * 手机绑定: the page the account page opens with the bound number (null when unbound).
 */
class BindPhoneFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // A null number, or missing arguments, leaves just the label followed by a space.
            text = "手机绑定 " + (arguments?.getString("mobile") ?: "")
            setPadding(40, 40, 40, 40)
        }

    companion object {
        fun newInstance(mobile: String?) = BindPhoneFragment().apply { arguments = Bundle().apply { putString("mobile", mobile) } }
    }
}
