/*
 * Shows one padded TextView with a fixed literal label as the whole page. newInstance constructs
 * the fragment without arguments.
 */
package com.sy277.app.core.view.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.yokeyword.fragmentation.SupportFragment

/**
 * 下载管理: the download progress page.
 */
class DownloadManagerFragment : SupportFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // The label is a literal rather than a string resource, so it is not translated with
            // the app's resources.
            text = "下载管理"
            setPadding(40, 40, 40, 40)
        }

    companion object {
        fun newInstance() = DownloadManagerFragment()
    }
}
