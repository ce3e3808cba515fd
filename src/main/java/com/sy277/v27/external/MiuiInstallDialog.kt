/*
 * Puts a one-time tip in front of a game install on Xiaomi devices; the caller's install callback
 * runs at once unless the tip still has to be shown. The companion flag isNeedShowTips lasts for
 * the process. It turns false after a non-Xiaomi check, after a stored MMKV opt-out, or after the
 * tip is shown once. The opt-out key MIUI_NOT_SHOW persists across launches. When the tip is
 * shown, the dialog is built on the main dispatcher, and install runs on the IO dispatcher only
 * once the dialog is dismissed.
 */
package com.sy277.v27.external

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.AdaptScreenUtils
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.databinding.DlgMiuiInstallTipsBinding
import com.tencent.mmkv.MMKV
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MiuiInstallDialog {
    companion object{
        /**
         * Shared by every instance; once false, showDlg calls install directly without checking
         * the manufacturer or MMKV.
         */
        var isNeedShowTips = true
    }

    fun showDlg(a: Context, install: (() -> Unit)) {
        if (!isNeedShowTips) {
            install.invoke()
            return
        }
        val mfName: String = Build.MANUFACTURER
        val mf: String = mfName.lowercase(Locale.ROOT)
        if (mf != "xiaomi") {
            isNeedShowTips = false
            install.invoke()
            return
        }
        val mmkv = MMKV.defaultMMKV()
        if (mmkv.decodeBool("MIUI_NOT_SHOW", false)) {
            isNeedShowTips = false
            install.invoke()
            return
        }

        // Runs on Main so the dialog can be built even when showDlg is called off the UI thread;
        // showDlg itself returns before the dialog appears.
        GlobalScope.launch(Dispatchers.Main) {
            val binding: DlgMiuiInstallTipsBinding = DlgMiuiInstallTipsBinding.inflate(
                LayoutInflater.from(a), null, false
            )
            val dlg = CustomDialog(
                a,
                binding.root,
                AdaptScreenUtils.pt2Px(280f),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                R.style.common_dialog
            )
            // Any dismissal, by the button or otherwise, triggers install.
            dlg.setOnDismissListener {
                GlobalScope.launch(Dispatchers.IO) {
                    install.invoke()
                }
            }
            val s = "小米(红米)手机\"安全守护\"模式下会出现误提示风险、拦截安装的情况。\n" +
                    "关闭\"安全守护\"模式和\"授权本次安装\"均可正常安装游戏。\n" +
                    "关闭\"安全守护\"模式方法:\n" +
                    "安装界面点击右上角按键进入设置界面,分别关闭\"应用检查\"与\"安全守护\"即可关闭MIUI系统限制."
            val str = SpannableStringBuilder(s)
            // Offsets are character indices into s, end exclusive; editing the text of s shifts
            // which characters these ranges colour.
            str.setSpan(ForegroundColorSpan(Color.RED), 20, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            str.setSpan(ForegroundColorSpan(Color.RED), 35, 45, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            str.setSpan(ForegroundColorSpan(Color.RED), 46, 54, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            str.setSpan(ForegroundColorSpan(Color.RED), 100, 106, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            str.setSpan(ForegroundColorSpan(Color.RED), 107, 113, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.tvContent.text = str
            binding.btn.setOnClickListener {
                // The opt-out is saved only on a button tap with the box checked; dismissing
                // another way leaves it unset.
                if (binding.cb.isChecked) {
                    mmkv.putBoolean("MIUI_NOT_SHOW", true)
                }
                dlg.dismiss()
            }
            dlg.show()
            isNeedShowTips = false
        }
    }
}
