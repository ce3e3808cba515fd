/*
 * Checks a runtime permission against the application context, so no Activity is needed to ask.
 */
package com.sy277.v24

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.sy277.app.BaseApp

object PermissionHelper {

    /** Whether the app holds the permission. */
    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(BaseApp.mInstance, permission) == PackageManager.PERMISSION_GRANTED
}
