/*
 * Adapts PlusHeader to a lazy-list item by reading the level and both time states. Those reads
 * make the header recompose whenever any of them changes.
 */
package com.sy277.jp.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sy277.app.core.data.model.user.UserInfoVo

@Composable
fun LazyItemScope.PlusHeaderItem(
    user: UserInfoVo.DataBean,
    vipLevel: MutableState<Int>,
    et: MutableState<Long>,
    etVip: MutableState<Long>,
) {
    PlusHeader(
        user,
        vipLevel.value,
        et.value,
        etVip.value,
    )
}
