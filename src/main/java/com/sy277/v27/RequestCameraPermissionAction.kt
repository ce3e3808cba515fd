/*
 * Zero-argument action that asks PermissionUtils to request the CAMERA permission group.
 */
package com.sy277.v27

import com.blankj.utilcode.util.PermissionUtils

internal object RequestCameraPermissionAction : () -> Unit {
    override fun invoke() {
        PermissionUtils.permission("CAMERA").request()
    }
}
