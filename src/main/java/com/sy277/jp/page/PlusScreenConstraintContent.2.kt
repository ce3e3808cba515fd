package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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

class PlusScreenConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Read the helper hash before reset so the later comparison can detect whether this
        // composition changed the helper constraints.
        val helpersHashCode = scope.helpersHashCode
        // Clears refs and constraints from the previous composition so each pass builds them from
        // scratch.
        scope.reset()
        with(scope) {
            val (refLeft, _refprice, _ref3) = createRefs()

            Text(
                "7天",
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                color = Color(0xFF6A3A03),
                modifier = Modifier.constrainAs(refLeft) {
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
                    // Centres the price vertically on the savings text (bias 0.5) and places it
                    // 10dp after that text's end.
                    linkTo(_refprice.top,_refprice.bottom, bias = 0.5f)
                    start.linkTo(_refprice.end, 10.dp)
                }
            )

            Text(
                "预计省35元",
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFFFF1414),
                modifier = Modifier.constrainAs(_refprice) {
                    // The savings text sits 1dp below the badge and 2dp above the parent bottom,
                    // so both links set its vertical position.
                    top.linkTo(_ref3.bottom, margin = 1.dp)
                    start.linkTo(_ref3.start)
                    bottom.linkTo(parent.bottom, margin = 2.dp)
                }
            )

            // Background comes before padding, so the 4dp horizontal padding is filled with the
            // badge colour.
            Box(
                modifier = Modifier
                    .height(22.dp)
                    .background(Color(0xFFFFB43A))
                    .padding(horizontal = 4.dp)
                    .wrapContentWidth()
                    .constrainAs(_ref3) {
                        // The badge is pinned to the parent's top-end corner.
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
        // Notify the layout when helper constraints changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
