/*
 * Draws one membership-purchase card for a lazy list: a header with the member count, then plan
 * tiles the user taps to pick one. All tiles share one MutableState<Int>. Each tile writes its own
 * code on click (1 year, 2 quarter, 3 member, 4 month) and reads the same state during composition
 * to choose its border. So a tap recomposes every tile, and the caller sees the choice in
 * selectDelegate. Only vip_count and year_price are read from plusData; every other price and
 * label is a fixed string. AppBuildConfig.NOT_ZDY_APP decides whether the member and month tiles
 * are shown.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.AppBuildConfig
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.jp.RCS7
import com.sy277.jp.c2
import com.sy277.jp.c9
import com.sy277.jp.white

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item block. The
 * caller owns both parameters. plusData may hold null, and every read of it here falls back to a
 * default. selectDelegate is both read and written here, so the caller reads the chosen plan code
 * back from the same state object it passed in.
 */
@Composable
internal fun LazyItemScope.PlusVipItem(
    plusData: MutableState<PlusPageDataVo?>,
    selectDelegate: MutableState<Int>,
) {
    // Modifier order matters here. The padding before background acts as an outer margin (15dp on
    // each side, 5dp above), and the white rounded background is painted only on the area left
    // inside it. The last 10dp padding then insets the content within that card. Moving background
    // earlier would paint the margin as well.
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(top = 5.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(white, RoundedCornerShape(10.dp))
            .padding(10.dp),
    ) {
        /**
         * 开通会员标题
         */
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(35.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Accent bar beside the title. Because padding(end = 5.dp) comes before width and
            // background, the box takes 8dp in the row but paints only the inner 3dp by 16dp
            // strip. That leaves a 5dp gap before the text.
            Box(
                modifier = Modifier
                    .padding(end = 5.dp)
                    .width(3.dp)
                    .height(16.dp)
                    .background(c2, RoundedCornerShape(1.5f.dp))
            )
            Text(
                text = "开通会员", fontSize = 18.sp, color = c2, fontWeight = FontWeight.Bold
            )
            // A weighted spacer takes all remaining row width, which pushes the member-count text
            // flush to the right edge of the 35dp header.
            Spacer(modifier = Modifier.weight(1f))
            //已有多少人开通会员
            Text(
                text = buildAnnotatedString {
                    append("已有")
                    // Only the number and its unit get the red bold span; the words around them
                    // keep the Text's own color and 13sp size.
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFF2B2B),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        // When plusData or vip_count is null, the count shows as 0. For example,
                        // vip_count 128 renders the whole line as "已有128人开通", with "128人" in red.
                        append("${plusData.value?.vip_count ?: 0}人")
                    }
                    append("开通")
                },
                color = c9,
                fontSize = 13.sp,
            )
        }

        // The same flag also gates the month tile below. When it is false, only the quarter and
        // year tiles appear, and neither writes 3 or 4. A selectDelegate already holding 3 or 4
        // then leaves every visible tile with the thin, unselected border.
        if (AppBuildConfig.NOT_ZDY_APP) {
            /**
             * 首个
             * 1.会员
             * 2.说明1
             * 3.说明2
             */

            val isSelected = selectDelegate.value == 3
            // Full-width member tile, code 3. When selected it draws a 2dp fully opaque border;
            // otherwise a 0.5dp border in the same hue with alpha 0x80, about half opacity. The
            // background comes before the border and both use RCS7 as their shape, so the outline
            // follows the filled area.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(105.dp)
                    .background(color = Color(0xFFFEFAF3), RCS7)
                    .border(
                        width = if (isSelected) 2.dp else 0.5f.dp,
                        color = if (isSelected) Color(0xFFDC8D0B) else Color(0x80DC8D0B),
                        shape = RCS7
                    )
                    .clickable { selectDelegate.value = 3 }
            ) {
                // Four references, one per text: the title, the price and two tag labels. Each
                // Text below binds to one of them through constrainAs.
                val (vipName, vipPrice, vipDesc, vipDesc2) = createRefs()
                // Only the title and the two tags form the packed chain, so they are grouped and
                // centred vertically as one block. The price is not a chain member; it is placed
                // by its own links between the title's bottom and the first tag's top. Any change
                // to these refs must be mirrored in those links.
                createVerticalChain(
                    vipName,
                    vipDesc,
                    vipDesc2,
                    chainStyle = ChainStyle.Packed
                )
                Text(
                    text = "会员",
                    fontSize = 14.sp,
                    color = c2,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .constrainAs(vipName) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            // The title is centred horizontally by linking both start and end to
                            // the parent. Its bottom link points at the price rather than at the
                            // next chain member.
                            bottom.linkTo(vipPrice.top)
                        }
                )
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = 12.sp,
                                color = Color(0xFFFF2B2B),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The only server-driven price on this card: year_price if present,
                            // else the literal "1200". The year tile further down always shows its
                            // own fixed "1200", so a different year_price changes this tile only.
                            append(plusData.value?.year_price ?: "1200")
                        }
                        withStyle(
                            SpanStyle(
                                fontSize = 12.sp,
                                color = c9,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("/年")
                        }
                    },
                    modifier = Modifier
                        .constrainAs(vipPrice) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(vipName.bottom)
                            bottom.linkTo(vipDesc.top)
                        }
                        .padding(vertical = 5.dp)
                )
                // Tag style shared by every tag text in this function. The border is drawn at the
                // outer edge with 7dp rounded corners, and the 2dp by 7dp padding after it sets
                // the words inside the outline.
                Text(
                    text = "限时优惠",
                    fontSize = 11.sp,
                    color = c9,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier = Modifier
                        .constrainAs(vipDesc) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(vipPrice.bottom)
                            bottom.linkTo(vipDesc2.top)
                        }
                        .border(
                            width = 1.5f.dp,
                            shape = RoundedCornerShape(7.dp),
                            color = c9
                        )
                        .padding(vertical = 2.dp, horizontal = 7.dp)
                )
                Text(
                    text = "每日",
                    fontSize = 11.sp,
                    color = c9,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier = Modifier
                        .constrainAs(vipDesc2) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(vipDesc.bottom)
                            // The last chain member links to the parent bottom, closing the chain
                            // so the packed block is centred between the top and bottom of the
                            // 105dp tile.
                            bottom.linkTo(parent.bottom)
                        }
                        .border(
                            width = 1.5f.dp,
                            shape = RoundedCornerShape(7.dp),
                            color = c9
                        )
                        .padding(vertical = 2.dp, horizontal = 7.dp)
                )
            }
        }

        // Row of smaller tiles, 144dp high with 10dp padding above and below. Each tile uses
        // weight(1f) and full height. With the flag on, three tiles split the width left after two
        // 12dp spacers; with it off, the two remaining tiles each take half of the width left
        // after one spacer.
        Row(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
                .height(144.dp),
        ) {
            if (AppBuildConfig.NOT_ZDY_APP) {
                // Month tile, code 4. Unlike the member tile, it passes the conditional Long into
                // a single Color(...) call; the resulting opaque and half-transparent colours are
                // the same.
                val isSelected = selectDelegate.value == 4
                /**
                 * 月卡
                 * 1.月卡标题
                 * 2.价格
                 * 3.原价
                 * 4.每日
                 */
                ConstraintLayout(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(Color(0xFFFEFAF3), RCS7)
                        .border(
                            width = if (isSelected) 2.dp else 0.5f.dp,
                            color = Color(if (isSelected) 0xFFDC8D0B else 0x80DC8D0B),
                            shape = RCS7
                        )
                        .clickable { selectDelegate.value = 4 },
                ) {
                    val (vipName, vipPrice, vipDesc, vipDesc2) = createRefs()
                    createVerticalChain(
                        vipName,
                        vipDesc,
                        vipDesc2,
                        chainStyle = ChainStyle.Packed
                    )
                    Text(
                        text = "月卡",
                        fontSize = 14.sp,
                        color = c2,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .constrainAs(vipName) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(vipPrice.top)
                            }
                    )
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    fontSize = 12.sp,
                                    color = Color(0xFFFF2B2B),
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // The month price is a fixed "99" and does not read plusData.
                                append(
                                    "99"
                                )
                            }
                            withStyle(
                                SpanStyle(
                                    fontSize = 12.sp,
                                    color = c9,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append("/月")
                            }
                        },
                        modifier = Modifier
                            .constrainAs(vipPrice) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(vipName.bottom)
                                bottom.linkTo(vipDesc.top)
                            }
                            .padding(vertical = 3.dp)
                    )
                    Text(
                        text = "原价:99元",
                        fontSize = 10.sp,
                        color = c9,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        modifier = Modifier
                            .constrainAs(vipDesc) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(vipPrice.bottom)
                                bottom.linkTo(vipDesc2.top)
                            }
                            .border(
                                width = 1.5f.dp,
                                shape = RoundedCornerShape(7.dp),
                                color = c9
                            )
                            .padding(vertical = 2.dp, horizontal = 7.dp)
                    )
                    // The daily labels are fixed strings, not computed from the prices above, so
                    // editing a price means editing its label by hand.
                    Text(
                        text = "每日:10元",
                        fontSize = 10.sp,
                        color = c9,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        modifier = Modifier
                            .constrainAs(vipDesc2) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(vipDesc.bottom)
                                bottom.linkTo(parent.bottom)
                            }
                            .border(
                                width = 1.5f.dp,
                                shape = RoundedCornerShape(7.dp),
                                color = c9
                            )
                            .padding(vertical = 2.dp, horizontal = 7.dp)
                    )
                }

                // This spacer sits inside the flag block so it disappears together with the month
                // tile; otherwise a 12dp gap would remain at the row's start.
                Spacer(modifier = Modifier.size(12.dp))
            }

            /**
             * 季度
             * 1.季度卡标题
             * 2.价格
             * 3.原价
             * 4.每日价格
             */
            val isSelected = selectDelegate.value == 2
            // Quarter tile, code 2, shown whatever the flag is. It uses the same border rule as
            // the other tiles.
            ConstraintLayout(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(Color(0xFFFEFAF3), RCS7)
                    .border(
                        width = if (isSelected) 2.dp else 0.5f.dp,
                        color = Color(if (isSelected) 0xFFDC8D0B else 0x80DC8D0B),
                        shape = RCS7
                    )
                    .clickable { selectDelegate.value = 2 },
            ) {
                val (vipName, vipPrice, vipDesc, vipDesc2) = createRefs()
                createVerticalChain(
                    vipName,
                    vipDesc,
                    vipDesc2,
                    chainStyle = ChainStyle.Packed
                )
                Text(
                    text = "季度卡",
                    fontSize = 14.sp,
                    color = c2,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .constrainAs(vipName) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(vipPrice.top)
                        }
                )
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = 12.sp,
                                color = Color(0xFFFF2B2B),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("360")
                        }
                        withStyle(
                            SpanStyle(
                                fontSize = 12.sp,
                                color = c9,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("/季")
                        }
                    },
                    modifier = Modifier
                        .constrainAs(vipPrice) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(vipName.bottom)
                            bottom.linkTo(vipDesc.top)
                        }
                        .padding(vertical = 3.dp)
                )
                Text(
                    text = "原价:360元",
                    fontSize = 10.sp,
                    color = c9,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier = Modifier
                        .constrainAs(vipDesc) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(vipPrice.bottom)
                            bottom.linkTo(vipDesc2.top)
                        }
                        .border(
                            width = 1.5f.dp,
                            shape = RoundedCornerShape(7.dp),
                            color = c9
                        )
                        .padding(vertical = 2.dp, horizontal = 7.dp)
                )
                // Taking the fixed labels as they stand: 360 over 90 days gives 4, matching
                // "每日:4元". The year tile's 1200 over 365 days is about 3.29, shown as "3.3".
                Text(
                    text = "每日:4元",
                    fontSize = 10.sp,
                    color = c9,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier = Modifier
                        .constrainAs(vipDesc2) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(vipDesc.bottom)
                            bottom.linkTo(parent.bottom)
                        }
                        .border(
                            width = 1.5f.dp,
                            shape = RoundedCornerShape(7.dp),
                            color = c9
                        )
                        .padding(vertical = 2.dp, horizontal = 7.dp)
                )
            }

            // Gap between the quarter and year tiles, present in both flag states.
            Spacer(modifier = Modifier.size(12.dp))

            /**
             * 年卡
             * 1.年卡标题
             * 2.价格
             * 3.原价
             * 4.每日价格
             */
            val isSelectedYear = selectDelegate.value == 1
            // Year tile, code 1, always shown. It names its flag isSelectedYear but follows the
            // same 2dp/0.5dp and opaque/half-alpha border rule.
            ConstraintLayout(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(Color(0xFFFEFAF3), RCS7)
                    .border(
                        width = if (isSelectedYear) 2.dp else 0.5f.dp,
                        color = Color(if (isSelectedYear) 0xFFDC8D0B else 0x80DC8D0B),
                        shape = RCS7
                    )
                    .clickable { selectDelegate.value = 1 },
            ) {
                val (vipName, vipPrice, vipDesc, vipDesc2) = createRefs()
                createVerticalChain(
                    vipName,
                    vipDesc,
                    vipDesc2,
                    chainStyle = ChainStyle.Packed
                )
                Text(
                    text = "年卡",
                    fontSize = 14.sp,
                    color = c2,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .constrainAs(vipName) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(vipPrice.top)
                        }
                )
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = 12.sp,
                                color = Color(0xFFFF2B2B),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // A fixed "1200", independent of plusData.year_price, which only the
                            // member tile reads.
                            append(
                                "1200"
                            )
                        }
                        withStyle(
                            SpanStyle(
                                fontSize = 12.sp,
                                color = c9,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("/年")
                        }
                    },
                    modifier = Modifier
                        .constrainAs(vipPrice) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(vipName.bottom)
                            bottom.linkTo(vipDesc.top)
                        }
                        .padding(vertical = 3.dp)
                )
                Text(
                    text = "原价:1200元",
                    fontSize = 10.sp,
                    color = c9,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier = Modifier
                        .constrainAs(vipDesc) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(vipPrice.bottom)
                            bottom.linkTo(vipDesc2.top)
                        }
                        .border(
                            width = 1.5f.dp,
                            shape = RoundedCornerShape(7.dp),
                            color = c9
                        )
                        .padding(vertical = 2.dp, horizontal = 7.dp)
                )
                Text(
                    text = "每日:3.3元",
                    fontSize = 10.sp,
                    color = c9,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier = Modifier
                        .constrainAs(vipDesc2) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(vipDesc.bottom)
                            // The closing link to the parent bottom centres the packed chain
                            // within the 144dp tile, the same vertical layout as the month and
                            // quarter tiles.
                            bottom.linkTo(parent.bottom)
                        }
                        .border(
                            width = 1.5f.dp,
                            shape = RoundedCornerShape(7.dp),
                            color = c9
                        )
                        .padding(vertical = 2.dp, horizontal = 7.dp)
                )
            }
        }
    }
}
