/*
 * Shows the title passed to newInstance in one padded TextView. The title travels under "title" in
 * the arguments, so it is kept when the fragment is recreated.
 */
package com.sy277.app.core.view.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.yokeyword.fragmentation.SupportFragment

/**
 * 实名认证: the page the account page opens with its title.
 */
class CertificationFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // Without arguments the text is null, which the TextView shows as empty.
            text = arguments?.getString("title")
            setPadding(40, 40, 40, 40)
        }

    companion object {
        fun newInstance(title: String) = CertificationFragment().apply { arguments = Bundle().apply { putString("title", title) } }
    }
}
