package com.sy277.v27

import android.widget.EditText
import android.app.AlertDialog

/**
 * Asks for a new nickname and sends it; an empty entry goes to the server, which answers why.
 */
class AccountNicknameAction(private val activity: JPAccountActivity) : () -> Unit {
    override fun invoke() {
        val input = EditText(activity)
        input.setText(activity.vm.nick.value)
        AlertDialog.Builder(activity)
            .setTitle("修改昵称")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> activity.vm.modifyNickName(input.text.toString().trim()) }
            .show()
    }
}
