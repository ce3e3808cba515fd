/*
 * Renders a white rounded card of PLUS membership notes: a header with an accent bar and a title,
 * followed by the numbered rules from PlusTipsInfo. One phrase in the first rule is tappable and
 * opens BtGameListFragment. Taps work in three steps: onTextLayout stores the text layout, a
 * pointer handler turns the tap position into a character offset, and that offset is checked
 * against a string annotation. The 90-day and 360-day tiers appear only when
 * AppBuildConfig.NOT_ZDY_APP is true.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sy277.app.AppBuildConfig
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.jp.c2
import com.sy277.jp.c3
import com.sy277.jp.white
import com.sy277.v28.ui.BtGameListFragment

@Composable
fun PlusTips() {
    // Modifier order matters here: the 15dp paddings come before background, so they form a margin
    // outside the white card, and the final 10dp padding insets the content inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(vertical = 15.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = white, shape = RoundedCornerShape(10.dp))
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(35.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This small box is the 3dp by 16dp accent bar to the left of the title, with 5dp of
            // space after it.
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                    .width(3.dp)
                    .height(16.dp)
                    .background(color = c2, shape = RoundedCornerShape(1.5.dp))
            )
            Text(
                modifier = Modifier,
                text = "PLUS会员说明",
                color = c2,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        //PLUS会员说明信息
        PlusTipsInfo()
    }
}

@Composable
fun PlusTipsInfo() {
    // Holds the latest TextLayoutResult from onTextLayout; remember keeps it across
    // recompositions. It stays null until the first layout, and any tap before then is ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val annotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = Color(0xFF288DFF),
                fontSize = 13.sp,
            )
        ) {
            append("1、购买PLUS会员赠送的福利币,每日领取的福利币以及会员日活动领取的福利币仅限精彩福利栏目游戏使用")
        }
        // Only the orange text appended before pop() carries this annotation, with an empty tag
        // and value. The blue text before and after it has no annotation, so taps there find
        // nothing.
        pushStringAnnotation("", "")
        withStyle(
            SpanStyle(
                color = Color(0xFFFF9100),
                fontSize = 13.sp,
            )
        ) {
            append("(精彩福利游戏列表 >)")
        }
        pop()
        withStyle(
            SpanStyle(
                color = Color(0xFF288DFF),
                fontSize = 13.sp,
            )
        ) {
            append("。领取使用明细可在我的-福利币明细中查看。")
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = annotatedString,
            modifier = Modifier.pointerInput(Unit) {
                forEachGesture {
                    awaitPointerEventScope {
                        // Consuming the down event claims the gesture, so a tap on this text is
                        // not handled again by other pointer handlers.
                        awaitFirstDown().also { it.consume() }
                        // This returns null when the gesture is cancelled instead of released, and
                        // then nothing is opened.
                        val up = waitForUpOrCancellation()
                        up?.let {
                            layoutResult.value?.let { layout ->
                                //对刚刚点击的位置坐标进行取字符偏移值
                                val position = layout.getOffsetForPosition(up.position)
                                //判断该位置是否在原来指定的位置上
                                annotatedString.getStringAnnotations(
                                    start = position,
                                    end = position
                                ).firstOrNull()?.let {
                                    // An empty tag matches the one annotation pushed above,
                                    // because it is the only annotation in the string.
                                    if (it.tag == "") {
                                        // If JPPlusActivity.activity is null, apply is skipped and
                                        // the tap has no effect.
                                        com.sy277.jp.JPPlusActivity.activity?.apply {
                                            FragmentHolderActivity.startFragmentInActivity(this, BtGameListFragment())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            },
            onTextLayout = { layoutResult.value = it }
        )

        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = "2、用户可选择领取5福利币或5元通用代金券，二者只能领取其中的一种。代金券有效期为30天，领取的福利币请尽快使用哦~",
            color = c3,
            fontSize = 13.sp,
        )
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = "3、会员有效期说明：",
            color = c3,
            fontSize = 13.sp,
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = " · 7天会员有效期为7天，开通当天立即赠送15福利币，每天可领取5福利币（含开卡当天）；",
            color = c3,
            fontSize = 13.sp,
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = " · 30天会员有效期为30天，开通当天立即赠送50福利币，每天可领取5福利币（含开卡当天）；",
            color = c3,
            fontSize = 13.sp,
        )
        // When this flag is false, only the 7-day and 30-day tiers are listed. The bullet about
        // the daily 5 welfare coins still follows either way.
        if (AppBuildConfig.NOT_ZDY_APP) {
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = " · 90天会员有效期为90天，开通当天立即赠送165福利币，每天可领取5福利币。（含开卡当天）；",
                color = c3,
                fontSize = 13.sp,
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = " · 360天会员有效期为360天，开通当天立即赠送678福利币，每天可领取5福利币（含开卡当天）；",
                color = c3,
                fontSize = 13.sp,
            )
        }
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = " · 每天领取的5福利币仅限当天领取，过期将无法再领取。",
            color = c3,
            fontSize = 13.sp,
        )
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = "4、重复购买会员，均可赠送等额面值福利币，但每日福利币领取奖励不可叠加，每日固定领取5福利币，重复购买会员，会员有效时间可叠加，最大可叠加时长为360天。",
            color = c3,
            fontSize = 13.sp,
        )
        // Vertical padding adds 10dp below as well as above, so the last two rules leave extra
        // space at the bottom of the card.
        Text(
            modifier = Modifier.padding(vertical = 10.dp),
            text = "5、会员日23:59（UTC+8:00）后未领取奖励视为放弃，过时不予补发。会员日过后，会员日可领额度自动清零，直至下一个会员日开启时重新计算。",
            color = c3,
            fontSize = 13.sp,
        )
        Text(
            modifier = Modifier.padding(vertical = 10.dp),
            text = "6、PLUS会员属虚拟产品，售出不予退换，最终解释权归平台所有。",
            color = c3,
            fontSize = 13.sp,
        )
    }
}
