/*
 * Returns a lazy-list item lambda that renders the profile section: a 资料信息 heading, then a white
 * rounded card with username, nickname and avatar rows separated by dividers. Only the nickname
 * and avatar rows take clicks, through AccountNicknameAction and AccountIconAction, and the avatar
 * row shows AccountAvatarContent as its trailing content. The state holders are read inside the
 * lambda, so changes to them recompose the rows.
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
import androidx.compose.ui.unit.dp
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.jp.RCS10
import com.sy277.jp.c6
import com.sy277.jp.white

internal fun AccountInfoContent(
    activity: JPAccountActivity,
    user: MutableState<UserInfoVo.DataBean?>,
    nick: MutableState<String?>,
    iconState: MutableState<Boolean>,
    icon: MutableState<String?>
): @Composable LazyItemScope.() -> Unit = {
    activity.SectionTitle("资料信息")
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 0.dp)
            .wrapContentHeight()
            .background(white, RCS10),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null user or a null username shows as an empty string instead of failing.
        val username = user.value?.username ?: ""
        // The username row is passed no suffix content and no click handler.
        activity.CommonItem(
            title = "用户名",
            value = username,
            titleColor = c6,
            suffixContent = null,
            onClick = null
        )
        activity.ItemDivider()
        activity.CommonItem(
            title = "昵称",
            value = nick.value,
            onClick = AccountNicknameAction(activity)
        )
        activity.ItemDivider()
        activity.CommonItem(
            title = "头像",
            value = "",
            suffixContent = AccountAvatarContent(activity, iconState, icon),
            onClick = AccountIconAction(activity)
        )
    }
}
