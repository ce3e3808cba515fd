/*
 * Zero-argument action that opens this app's system details settings page.
 */
package com.sy277.v27

import com.blankj.utilcode.util.AppUtils

internal object OpenAppSettingsAction : () -> Unit {
    override fun invoke() {
        AppUtils.launchAppDetailsSettings()
    }
}
