/*
 * Renders the "other settings" block of the account screen: a section title, then a white rounded
 * card inset 15dp that holds three clickable rows separated by dividers. The rows' trailing values
 * are read from the two MutableState holders, so when other code updates cacheSize or version, the
 * card recomposes. The activity supplies every title, row and divider composable, and each click
 * handler is a new action object built around that same activity.
 */
package com.sy277.v27

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.jp.RCS10
import com.sy277.jp.white

internal class AccountSafeOtherItems(
    private val activity: JPAccountActivity,
    private val cacheSize: MutableState<String>,
    private val version: MutableState<String>,
) {
    /**
     * This is an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item.
     */
    @Composable
    fun LazyItemScope.Content() {
        activity.SectionTitle("其他设置")
        // Padding comes before background, so the white rounded shape is drawn inside the 15dp
        // inset and not edge to edge.
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .wrapContentHeight()
                .background(white, RCS10)
        ) {
            // The trailing text here is a fixed label and does not come from state.
            activity.CommonItem(
                "切换线路",
                "极速",
                onClick = SwitchLineAction(activity),
            )
            activity.ItemDivider()
            activity.CommonItem(
                "清理缓存",
                cacheSize.value,
                onClick = ClearCacheAction(activity),
            )
            activity.ItemDivider()
            activity.CommonItem(
                "检查更新",
                version.value,
                onClick = CheckUpdateAction(activity),
            )
        }
    }
}
