/*
 * Shows a game problem-report dialog. When its send button is tapped, it turns the form into a
 * plain-text report and posts it through RobotApi.sendMessage. The report is built line by line:
 * uid and username if a user is logged in, one fixed line per checked problem box, the free-text
 * other problem, optional region and carrier fields, then device maker, brand, model, OS release
 * and locale. MMKV keeps a timestamp per game, so only the first accepted send of a calendar day
 * reaches RobotApi. Later sends that day still show the thanks toast and close the dialog.
 */
package com.sy277.v27.external

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.databinding.DlgGameFeedbackBinding
import com.sy277.app.model.UserInfoModel
import com.tencent.mmkv.MMKV
import java.util.Locale

class FeedbackDialog {
    fun showDlg(a: Activity, g: GameInfoVo) {
        val binding = DlgGameFeedbackBinding.inflate(a.layoutInflater, null, false)
        val dlg = CustomDialog(
            a,
            binding.root,
            AdaptScreenUtils.pt2Px(320f),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
            R.style.common_dialog
        )
        dlg.show()
        binding.btnSend.setOnClickListener {
            val sb = StringBuilder()
            val userInfo = UserInfoModel.getInstance().userInfo
            if (userInfo != null) {
                sb.append("uid : ").append(userInfo.uid).append("\n")
                sb.append("username : ").append(userInfo.username).append("\n")
            }
            if (binding.rb1.isChecked) sb.append("游戏无法下载").append("\n")
            if (binding.rb2.isChecked) sb.append("游戏无法安装").append("\n")
            if (binding.rb3.isChecked) sb.append("游戏无法正常进入").append("\n")
            if (binding.rb4.isChecked) sb.append("游戏无法登录").append("\n")
            if (binding.rb5.isChecked) sb.append("游戏内无法更新").append("\n")
            if (binding.rb6.isChecked) sb.append("游戏网络连接不稳定").append("\n")
            if (binding.rb7.isChecked) sb.append("游戏内存在bug").append("\n")
            if (binding.rb8.isChecked) {
                // Editable text can be null, so it falls back to empty. An empty field here aborts
                // the whole send: the dialog stays open and no timestamp is written.
                val etOther = binding.etOther.text ?: ""
                if (etOther.isEmpty()) {
                    ToastT.error(a, "请填写其它问题")
                    return@setOnClickListener
                } else {
                    sb.append("其它问题 : ").append(etOther).append("\n")
                }
            }

            val etArea = binding.etArea.text ?: ""
            if (etArea.isNotEmpty()) sb.append("地区 : ").append(etArea).append("\n")

            val etNet = binding.etNet.text ?: ""
            if (etNet.isNotEmpty()) sb.append("网络运营商 : ").append(etNet).append("\n")

            sb.append("设备 : ").append(Build.MANUFACTURER).append("-").append(Build.BRAND)
                .append("-").append(Build.MODEL).append("\n")
            sb.append("设备系统版本号 : ").append(Build.VERSION.RELEASE).append("\n")
            // This last line has no trailing newline.
            sb.append("设备系统语言 : ").append(Locale.getDefault().displayName)
            val content = sb.toString()
            val mmkv = MMKV.defaultMMKV()
            // At most one report per game and day
            val key = "game_feedback_" + g.gameid
            // A missing key yields 0, an instant that is never today, so the first report for a
            // game always passes.
            val time = mmkv.getLong(key, 0L)
            if (!TimeUtils.isToday(time)) {
                // The timestamp is stored before the send is queued, so the day's slot counts as
                // used however the send ends.
                mmkv.putLong(key, System.currentTimeMillis())
                RobotApi.sendMessage(g.gamename, g.gameid, content)
            }
            ToastT.success(BaseApp.mInstance, "感谢您的反馈.我们会尽快解决.")

            dlg.dismiss()
        }
    }
}
