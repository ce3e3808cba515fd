/*
 * Draws one Plus purchase option card inside a ConstraintLayout, choosing between a 7-day layout
 * and a 360-day layout. PlusPurchaseCard passes its ConstraintLayoutScope to one of two content
 * classes and invokes it. Each content class clears the scope's references, creates new ones, and
 * places a day count, a price, a savings or bonus note and a coloured gift badge. The price is
 * anchored to the note, and the note hangs under the gift badge, so the badge's position drives
 * the whole right-hand group. The 360-day layout also adds a corner tag above the badge.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.jp.white

/**
 * The options of the purchase page: the 7-day card, or the 360-day card.
 */
@Composable
fun PlusPurchaseCard(days: Int, modifier: Modifier) {
    ConstraintLayout(modifier) {
        // Only exactly 7 selects the week layout; every other value, including 0 or negatives,
        // renders the 360-day content with its fixed texts.
        if (days == 7) PlusWeekConstraintContent(this)() else PlusScreenConstraintContent(this)()
    }
}

// 天数: top-start
private val titleConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

// 价格: centred on the note, 10dp after its end
private fun priceConstraints(note: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    linkTo(note.top, note.bottom, bias = 0.5f)
    start.linkTo(note.end, 10.dp)
}

// 说明: under the badge, from its start
private fun bonusConstraints(badge: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(badge.bottom, margin = 1.dp)
    start.linkTo(badge.start)
    bottom.linkTo(parent.bottom, margin = 2.dp)
}

// 赠送标签: top-end, under the 18dp 最优惠 tag that takes the corner
private val giftConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 18.dp)
    end.linkTo(parent.end)
}

// 最优惠: the top-end corner
private val tagConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end)
}

/**
 * ConstraintLayout 内容块。
 * 任务：展示充值选项内部的约束布局 UI。
 */
private class PlusScreenConstraintContent(
    private val scope: ConstraintLayoutScope,
) : @Composable () -> Unit {

    /**
     * Implementing the composable function type lets the caller run the content with call syntax,
     * as PlusPurchaseCard does with `(this)()`.
     */
    @Composable
    override fun invoke() {
        scope.run {
            // Clearing the scope first lets the references created below restart from a clean set
            // on each recomposition instead of piling up.
            reset()

            // 右上角标签 - 最优惠
            val bestTagRef = createRef()
            // The fixed 36×18dp size matters: giftConstraints offsets the gift badge by exactly
            // 18dp so it sits just below this tag.
            Box(
                modifier = Modifier
                    .width(36.dp)
                    .height(18.dp)
                    .background(
                        color = Color(0xFFFF1414),
                        shape = RoundedCornerShape(topEnd = 7.dp, bottomStart = 7.dp)
                    )
                    .constrainAs(bestTagRef, tagConstraints),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "最优惠",
                    modifier = Modifier,
                    color = white,
                    fontSize = 9.sp
                )
            }

            // 获取引用
            val (daysRef, nameRef, bonusRef) = createRefs()
            // 天数
            Text(
                text = "360天",
                modifier = Modifier.constrainAs(daysRef, titleConstraints),
                color = Color(0xFF6A3A03),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )


            // 价格
            val priceText = buildAnnotatedString {
                // The currency sign takes the Text's base 15sp, while the amount span below
                // overrides it to 30sp bold.
                append("¥")
                withStyle(
                    style = SpanStyle(
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append("600")
                }
            }
            // The price gets its own reference because nothing else links to it.
            val priceRef = createRef()
            Text(
                text = priceText,
                modifier = Modifier.constrainAs(
                    ref = priceRef,
                    constrainBlock = remember(nameRef) {
                        // The price is centred vertically on the note (bias 0.5) and starts 10dp
                        // after the note's end; remember rebuilds this lambda only when nameRef
                        // changes.
                        priceConstraints(nameRef)
                    }
                ),
                color = Color(0xFFE59B37),
                fontSize = 15.sp
            )

            // 福利币
            Text(
                text = "多送13%福利币",
                modifier = Modifier.constrainAs(
                    ref = nameRef,
                    constrainBlock = remember(bonusRef) {
                        // The note sits 1dp under the gift badge, starting at its left edge, with
                        // its bottom held 2dp above the parent's bottom.
                        bonusConstraints(bonusRef)
                    }
                ),
                color = Color(0xFFFF1414),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )

            // 赠送标签
            Box(
                modifier = Modifier
                    .height(22.dp)
                    .background(color = Color(0xFFFC7B5A))
                    .padding(horizontal = 4.dp)
                    .wrapContentWidth()
                    .constrainAs(bonusRef, giftConstraints),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "赠送678福利币",
                    modifier = Modifier,
                    color = white,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/**
 * Same arrangement as the 360-day content, but with inline constraint lambdas, a different badge
 * colour and no corner tag.
 */
private class PlusWeekConstraintContent(
    private val scope: ConstraintLayoutScope,
) {
    @Composable
    operator fun invoke() {
        // Clearing the scope before creating references keeps each composition's set of references
        // fresh.
        scope.reset()
        with(scope) {
            // savingRef and giftRef exist before their composables, so earlier blocks can link to
            // them.
            val (daysRef, savingRef, giftRef) = createRefs()

            Text(
                "7天",
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                color = Color(0xFF6A3A03),
                modifier = Modifier.constrainAs(daysRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }

            )

            // Price text with an enlarged amount
            Text(
                text = buildAnnotatedString {
                    append("¥")
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontSize = 30.sp,
                        )
                    ) {
                        append("15")
                    }
                },
                fontSize = 15.sp,
                color = Color(0xFFE59B37),
                modifier = Modifier.constrainAs(createRef()){
                    // The price is vertically centred on the savings note and placed 10dp after
                    // its end; its own reference is created inline because nothing links to it.
                    linkTo(savingRef.top,savingRef.bottom, bias = 0.5f)
                    start.linkTo(savingRef.end, 10.dp)
                }
            )

            Text(
                "预计省35元",
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFFFF1414),
                modifier = Modifier.constrainAs(savingRef) {
                    // The note hangs 1dp below the gift badge and starts at its start; the 2dp
                    // bottom link keeps the card's height tied to this stack.
                    top.linkTo(giftRef.bottom, margin = 1.dp)
                    start.linkTo(giftRef.start)
                    bottom.linkTo(parent.bottom, margin = 2.dp)
                }
            )

            Box(
                modifier = Modifier
                    .height(22.dp)
                    .background(Color(0xFFFFB43A))
                    .padding(horizontal = 4.dp)
                    .wrapContentWidth()
                    .constrainAs(giftRef) {
                        // With no corner tag in this layout, the badge sits flush at the top-end
                        // corner rather than 18dp down.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "赠送15福利币",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    color = white
                )
            }
        }
    }
}
