/*
 * Lists three tappable rows in a white column: app settings, the camera permission and the storage
 * permission. Each row pairs a title with an action object that is invoked on tap. The actions are
 * used as plain () -> Unit values, so a new row needs only one more pair in the list.
 */
package com.sy277.v27

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 隐私与权限: each row opens the system settings or asks for a permission.
 */
class JPPrivacyActivity : BaseJPActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
                // In each row, clickable comes before padding, so the padded area also takes taps.
                listOf(
                    "系统权限设置" to OpenAppSettingsAction,
                    "相机权限" to RequestCameraPermissionAction,
                    "存储权限" to RequestStoragePermissionAction
                ).forEach { (title, action) ->
                    Text(
                        text = title,
                        fontSize = 14.sp,
                        modifier = Modifier.fillMaxWidth().clickable(onClick = action).padding(15.dp)
                    )
                }
            }
        }
    }
}
