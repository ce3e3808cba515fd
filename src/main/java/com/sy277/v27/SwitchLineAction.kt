package com.sy277.v27

import com.sy277.app.core.tool.ToastT

/**
 * The app has one line, 极速, so there is nothing to switch to.
 */
class SwitchLineAction(private val activity: JPAccountActivity) : () -> Unit {
    override fun invoke() {
        ToastT.success(activity, "当前已是极速线路")
    }
}
