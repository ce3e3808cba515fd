/*
 * Shows the welfare info layout in a centered dialog with the common dialog style, and its close
 * button dismisses it. A null context shows nothing.
 */
package com.sy277.v29

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.AdaptScreenUtils
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.databinding.DlgWelfareInfoBinding

class WelfareDialog {

    fun showWelfareDetail(context: Context?) {
        context?.run {
            val vb =
                DlgWelfareInfoBinding.inflate(LayoutInflater.from(context))
            // The width is fixed at 280 pt converted to pixels for the screen, and the height
            // wraps the inflated content.
            val dialog = CustomDialog(
                this,
                vb.root,
                AdaptScreenUtils.pt2Px(280f),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                R.style.dialog_common_style
            )
            dialog.create()
            dialog.show()
            vb.iBtnClose.setOnClickListener { dialog.dismiss() }
        }
    }
}
