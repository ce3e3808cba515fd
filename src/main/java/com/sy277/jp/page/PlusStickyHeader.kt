/*
 * Top bar of the plus page: a white status bar, then a title bar with the PlusTitleBackAction back
 * action and a small text link on the right.
 */
package com.sy277.jp.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sy277.app.R
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white
import com.sy277.jp.c2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.PlusStickyHeader(vm: PlusJPVM) {
    StatusBar(white)
    // The right text calls vm.getCoupon(1), the same call PlusBuyClick makes for a member when
    // isTop is true. clickable comes before padding, so the padding is part of the tap area.
    TitleBar(
        title = stringResource(id = R.string._277_plus),
        action = PlusTitleBackAction,
        rightView = {
            Text(
                text = stringResource(id = R.string.goumaijilu),
                modifier = Modifier
                    .clickable {vm.getCoupon(1)}
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = c2,
                fontSize = 12.sp,
            )
        },
    )
}
