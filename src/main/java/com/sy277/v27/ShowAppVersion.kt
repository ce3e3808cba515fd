package com.sy277.v27

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.app.AlertDialog
import com.sy277.app.AppBuildConfig
import com.sy277.app.core.data.model.version.VersionVo
import com.sy277.app.core.tool.ToastT

/**
 * Offers the server's newest version when it differs from this one, else says this one is newest.
 */
internal fun showAppVersion(c: Context, data: VersionVo.DataBean) {
    if (data.version_name.isNullOrEmpty() || data.version_name == AppBuildConfig.VERSION_NAME) {
        ToastT.success(c, "已是最新版本 v" + AppBuildConfig.VERSION_NAME)
        return
    }
    AlertDialog.Builder(c)
        .setTitle("发现新版本 v" + data.version_name)
        .setMessage(data.content)
        .setNegativeButton("以后再说", null)
        .setPositiveButton("立即更新") { _, _ ->
            c.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url ?: "")))
        }
        .show()
}
