/*
 * Draws one white, rounded card for a lazy list using ConstraintLayout. Three blocks are chained
 * down the start edge, two overlays are centred on them, and a buy button is pinned to the top
 * end. Every child takes its visibility from isLeft, so the card's contents hide together. Only
 * the first block and the button receive the state objects and the view model; plusDay and
 * isGetPtb go to the first block alone.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.jp.white
import com.sy277.jp.vm.PlusJPVM

@Composable
fun LazyItemScope.PlusDayItem(
    isLeft: MutableState<Boolean>,
    vipLevel: MutableState<Int>,
    isTop: MutableState<Boolean>,
    isGetPtb: MutableState<Boolean>,
    vm: PlusJPVM,
    plusDay: MutableState<PlusDayBean>,
) {
    // 修饰符：水平内边距、垂直内边距、填充最大宽度、包裹内容高度、背景颜色和圆角形状
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(vertical = 10.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(white, RoundedCornerShape(10.dp)),
    ) {
        // 创建对每个Composable的引用
        val (startTopTxt,
            startRightTopTxt,
            startRightBottomTxt,
            startRightBottomTxt1,
            startBottomFlex,
            buyBtn,
        ) = createRefs()

        // 组合 Composables 并按上面创建的引用进行约束
        PlusDayStartTop(
            modifier = Modifier.constrainAs(startTopTxt) {
                // This block anchors the chain to the card top. The next two blocks hang below it
                // in turn, so moving it shifts both.
                top.linkTo(parent.top, 10.dp)
                start.linkTo(parent.start, 15.dp)
                // Invisible, unlike Gone, keeps the child's measured size. The card therefore
                // keeps its height when isLeft is true. Every sibling repeats this same check.
                visibility = if (isLeft.value) {
                    Visibility.Invisible
                } else {
                    Visibility.Visible
                }
            },
            vipLevel = vipLevel,
            isTop = isTop,
            isGetPtb = isGetPtb,
            vm = vm,
            plusDay = plusDay,
        )
        // 约束 startRightTopTxt
        PlusDayStartRightTop(Modifier.constrainAs(startRightTopTxt) {
            top.linkTo(startTopTxt.bottom, 10.dp)
            start.linkTo(parent.start, 15.dp)
            visibility = if (isLeft.value) {
                Visibility.Invisible
            } else {
                Visibility.Visible
            }
        })
        // 约束 startRightBottomTxt
        PlusDayStartRightBottom(Modifier.constrainAs(startRightBottomTxt) {
            // Together with the fill-to-constraints height below, the top and bottom links stretch
            // this block over the space left between the second block and the card bottom.
            top.linkTo(startRightTopTxt.bottom, 10.dp)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, 15.dp)
            width = Dimension.wrapContent
            height = Dimension.fillToConstraints
            visibility = if (isLeft.value) {
                Visibility.Invisible
            } else {
                Visibility.Visible
            }
        })
        // 约束startRightBottomTxt1，并将其与startRightBottomTxt居中
        PlusDayStartRightBottomIcon(Modifier.constrainAs(startRightBottomTxt1) {
            // This overlaps the third block instead of sitting beside it. centerTo links all four
            // of its edges to that block, so it follows the block's stretched height.
            centerTo(startRightBottomTxt)
            visibility = if (isLeft.value) {
                Visibility.Invisible
            } else {
                Visibility.Visible
            }
        })
        // 约束startBottomFlex，并将其与startRightTopTxt居中
        PlusDayStartBottom(Modifier.constrainAs(startBottomFlex) {
            // Another overlay, centred on all four edges of the second block rather than placed
            // below the chain.
            centerTo(startRightTopTxt)
            visibility = if (isLeft.value) {
                Visibility.Invisible
            } else {
                Visibility.Visible
            }
        })
        // The button is pinned to the top end, independent of the start-edge chain. zIndex 2 draws
        // it above any sibling it overlaps. Unlike the first block, it does not receive isGetPtb
        // or plusDay.
        PlusDayStartBuyBtn(
            Modifier
                .zIndex(2f)
                .constrainAs(buyBtn) {
                    top.linkTo(parent.top, 10.dp)
                    end.linkTo(parent.end, 15.dp)
                    visibility = if (isLeft.value) {
                        Visibility.Invisible
                    } else {
                        Visibility.Visible
                    }
                },
            vipLevel = vipLevel,
            vm = vm,
            isTop = isTop,
        )
    }
}
