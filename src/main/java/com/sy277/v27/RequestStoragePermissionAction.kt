/*
 * Zero-argument action that asks PermissionUtils to request the STORAGE permission group.
 */
package com.sy277.v27

import com.blankj.utilcode.util.PermissionUtils

internal object RequestStoragePermissionAction : () -> Unit {
    override fun invoke() {
        PermissionUtils.permission("STORAGE").request()
    }
}
