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
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.jp.white

/**
 * ConstraintLayout 内容块。
 * 任务：展示充值选项内部的约束布局 UI。
 */
private class PlusScreenConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        scope.run {
            // Take the helper hash before reset() so the end of the block can tell whether this
            // pass changed the layout's helpers.
            val helpersHashCode = helpersHashCode
            // Clears the refs and helpers from the previous pass, so each recomposition builds
            // them afresh.
            reset()

            // 右上角标签 - 最优惠
            val bestTagRef = createRef()
            // Only the top-end and bottom-start corners are rounded.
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
                // Only "600" gets the 30.sp bold span. "¥" keeps the Text's 15.sp.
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
            val priceRef = createRef()
            Text(
                text = priceText,
                modifier = Modifier.constrainAs(
                    ref = priceRef,
                    constrainBlock = remember(nameRef) {
                        // Keyed on nameRef so the same constraint lambda is reused while the ref
                        // object stays the same. The price is placed relative to the "多送13%福利币"
                        // text, which holds nameRef.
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
                        // This text is placed relative to the gift box (bonusRef), which is
                        // composed further down. That works because the ref already exists from
                        // createRefs().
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
            // Any change in helpers since the snapshot makes the caller re-run layout with the new
            // set.
            if (helpersHashCode != this.helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
