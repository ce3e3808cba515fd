/*
 * Draws the privacy-and-permissions card for the account screen: a title from JPAccountActivity,
 * then a padded white rounded Column with a single row. The class keeps no state of its own.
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

class AccountSafeSectionPrivacy(
    private val activity: JPAccountActivity
) {
    @Composable
    fun LazyItemScope.Content() {
        activity.SectionTitle("隐私与权限")
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .wrapContentHeight()
                .background(White, RCS10),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // PrivacyAction is passed as it stands, not built from the activity like the other
            // section actions.
            activity.CommonItem(
                headline = "隐私与权限",
                supportingText = "",
                action = PrivacyAction
            )
        }
    }
}
