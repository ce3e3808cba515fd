/*
 * Renders the account screen's security-binding card inside a lazy list item, drawing its title,
 * rows and dividers through helpers on the passed JPAccountActivity. The mobile and real-name
 * states are read while composing, so a change to either value recomposes the rows with new text,
 * color and action. The mobile state is also handed to the bind and password actions.
 */
package com.sy277.v27

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sy277.app1.AppModel
import com.sy277.jp.C6
import com.sy277.jp.RCS10
import com.sy277.jp.White

/**
 * Both states are nullable, and the rows treat a null or empty value as not set.
 */
class AccountSafeSectionBind(
    private val activity: JPAccountActivity,
    private val mobile: MutableState<String?>,
    private val realIdName: MutableState<String?>
) {
    @Composable
    fun LazyItemScope.Content() {
        // The title sits outside the Column, so it is not part of the white rounded card.
        activity.SectionTitle("安全绑定")
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .wrapContentHeight()
                .background(White, RCS10),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Phone and real-name rows appear only when AppModel.isCN(); the password row below
            // appears in every region.
            if (AppModel.isCN()) {
                // Unset entries are shown in red as a risk warning
                activity.CommonItem(
                    headline = "手机绑定",
                    supportingText = mobile.value ?: "未设置 (有风险)",
                    valueColor = if (mobile.value.isNullOrEmpty()) Color(0xFFFF1414) else C6,
                    null,
                    action = BindMobileAction(activity, mobile)
                )
                activity.ItemDivider()
                // The certification action is attached only while realIdName is null or empty, so
                // a verified row has no action.
                activity.CommonItem(
                    headline = "实名认证",
                    supportingText = realIdName.value ?: "未实名认证 (有风险)",
                    valueColor = if (realIdName.value.isNullOrEmpty()) Color(0xFFFF1414) else C6,
                    null,
                    action = if (realIdName.value.isNullOrEmpty()) AccountCertificationAction(activity) else null
                )
                activity.ItemDivider()
            }
            // This row is always present and passes the mobile state to the password action.
            activity.CommonItem(
                headline = "修改登录密码",
                supportingText = "",
                action = AccountPasswordAction(activity, mobile)
            )
        }
    }
}
