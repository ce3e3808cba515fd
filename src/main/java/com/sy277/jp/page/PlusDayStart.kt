/*
 * Draws the parts of the daily-reward card on the Plus page: the title with a status line and two
 * choice chips, two notes, empty spacers, and the claim-or-join button. The chips write isTop. The
 * button reads vipLevel for its label and gives vipLevel, isTop and the view model to
 * PlusBuyClick, which handles the tap.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.jp.CFF9100
import com.sy277.jp.RCS
import com.sy277.jp.RCS5
import com.sy277.jp.c2
import com.sy277.jp.c9
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

/**
 * Title of the daily reward and its two choices: the coins (isTop) or the coupon.
 */
@Composable
fun PlusDayStartTop(
    modifier: Modifier,
    vipLevel: MutableState<Int>,
    isTop: MutableState<Boolean>,
    isGetPtb: MutableState<Boolean>,
    vm: PlusJPVM,
    plusDay: MutableState<PlusDayBean>,
) {
    Column(modifier) {
        Text("每日福利", color = c2, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // Conditions are checked in order, so a level of 0 or below shows the join hint even when
        // isGetPtb is set; for example, level 2 with isGetPtb false shows 今日可领取.
        Text(
            when {
                vipLevel.value <= 0 -> "开通会员后每日可领"
                isGetPtb.value -> "今日已领取"
                else -> "今日可领取"
            }, color = c9, fontSize = 12.sp
        )
        Row(Modifier.padding(top = 8.dp)) {
            // Both chips read the one isTop flag, one of them inverted, so exactly one is
            // selected. The amounts come from plusDay: 5 and 5 for a default PlusDayBean.
            PlusDayChoice("${plusDay.value.ptb}福利币", isTop.value) { isTop.value = true }
            Spacer(Modifier.padding(5.dp))
            PlusDayChoice("${plusDay.value.coupon}元代金券", !isTop.value) { isTop.value = false }
        }
    }
}

/**
 * Selection changes only the border and text colour: orange when selected, grey otherwise.
 */
@Composable
private fun PlusDayChoice(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text,
        Modifier
            .border(1.dp, if (selected) CFF9100 else c9, RCS5)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        if (selected) CFF9100 else c9,
        13.sp
    )
}

@Composable
fun PlusDayStartRightTop(modifier: Modifier) {
    Text("福利币与代金券二选一，每日限领一次", modifier, c9, 11.sp)
}

@Composable
fun PlusDayStartRightBottom(modifier: Modifier) {
    Text("代金券有效期30天", modifier, c9, 11.sp)
}

/**
 * Takes the space the modifier gives and draws nothing.
 */
@Composable
fun PlusDayStartRightBottomIcon(modifier: Modifier) {
    Spacer(modifier)
}

@Composable
fun PlusDayStartBottom(modifier: Modifier) {
    Spacer(modifier)
}

/**
 * Claims the reward for a member, opens the purchase page for anyone else.
 */
@Composable
fun PlusDayStartBuyBtn(
    modifier: Modifier,
    vipLevel: MutableState<Int>,
    vm: PlusJPVM,
    isTop: MutableState<Boolean>,
) {
    // Keyed on vm, the handler survives recomposition; it holds the state objects themselves, so
    // it sees later values of vipLevel and isTop.
    val click = remember(vm) { PlusBuyClick(vipLevel, vm, isTop) }
    Text(
        if (vipLevel.value > 0) "立即领取" else "开通会员",
        modifier
            .background(CFF9100, RCS)
            .clickable(onClick = click)
            .padding(horizontal = 14.dp, vertical = 6.dp),
        white,
        13.sp
    )
}
