/*
 * Draws the download-management card for the account screen: a title from JPAccountActivity, then
 * a padded white rounded Column holding a single row. The class keeps no state of its own, so
 * every composition produces the same card.
 */
package com.sy277.v27

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.jp.RCS10
import com.sy277.jp.White

class AccountSafeSectionDownload(
    private val activity: JPAccountActivity
) {
    @Composable
    fun LazyItemScope.Content() {
        activity.SectionTitle("下载管理")
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .wrapContentHeight()
                .background(White, RCS10),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row's action is a new DownloadManageAction built on the activity during each
            // composition.
            activity.CommonItem(
                headline = "下载管理",
                supportingText = "查看下载进度",
                action = DownloadManageAction(activity)
            )
        }
    }
}
