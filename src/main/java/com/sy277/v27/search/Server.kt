/*
 * Draws one game row in the search results. The row shows the icon, the name with matched parts
 * highlighted, optional coupon and discount badges, an alternate-name and type line, the genre,
 * the server open time and name, and an action button. Tapping anywhere on the row first records
 * the game name through SearchVM.addHistory, then opens the game detail fragment through
 * JPSearchActivity.jump. ConstraintLayout references stack the title, type and server lines to the
 * right of the icon. The highlighting reads the shared SearchVM.kw, so the spans follow whatever
 * keyword is set when the row recomposes.
 */
package com.sy277.v27.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.app1.parseServerTime
import com.sy277.jp.C80
import com.sy277.jp.CFF5342
import com.sy277.jp.CFF9100
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.highLightSpanStyle
import com.sy277.jp.normalSpanStyle
import com.sy277.jp.white
import com.sy277.v27.JPSearchActivity
import com.sy277.v27.splitChild

@Composable
fun SearchResultServer(vo: GameInfoVo, vm: SearchVM = viewModel()) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .height(90.dp)
            .clickable {
                // History is written before navigation, so the name is recorded even though the
                // jump moves the user away from the search screen.
                vm.addHistory(vo.gamename_a)
                JPSearchActivity.jump(NewGameDetailInfoFragment.newInstance(vo.gameid, vo.game_type))
            }) {
        // Only six references are created up front; the badge row makes its own with createRef()
        // because no other element links to it.
        val (icon, title, type, genre, server, btn) = createRefs()
        GlideImage(
            imageModel = { vo.gameicon },
            modifier = Modifier
                .size(70.dp)
                .clip(RCS10)
                .constrainAs(icon) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start, 15.dp)
                },
            previewPlaceholder = R.mipmap.ic_placeholder
        )

        val txt = vo.gamename_a
        Text(
            modifier = Modifier.constrainAs(title) {
                start.linkTo(icon.end, 10.dp)
                top.linkTo(icon.top)
                // The bottom link ties the title to the type line below it, while the top link
                // keeps it aligned with the icon's top edge.
                bottom.linkTo(type.top)
            }, text = buildAnnotatedString {
                // highlight the parts of the name that match the search keyword
                txt.splitChild(SearchVM.kw).forEach {
                    // Each pair from splitChild holds a text piece and a Boolean that picks the
                    // highlight or normal span style, so the pieces are appended in their original
                    // order.
                    withStyle(if (it.second) highLightSpanStyle else normalSpanStyle) {
                        append(it.first)
                    }
                }
            })
        // The badges sit just after the end of the title and are centred on the title's vertical
        // bounds, so they follow names of any length.
        Row(modifier = Modifier.wrapContentSize().constrainAs(createRef()) {
            top.linkTo(title.top)
            bottom.linkTo(title.bottom)
            start.linkTo(title.end)
            width = Dimension.wrapContent
        }, verticalAlignment = Alignment.CenterVertically) {
            // The coupon badge appears only when isHasCoupon is set, drawn as a small
            // orange-to-red gradient pill.
            if (vo.isHasCoupon) {
                Box(
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .background(
                            Brush.verticalGradient(listOf(Color(0xFFFF9100), Color(0xFFFF0000))),
                            RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 3.dp, vertical = 1.dp)
                        .wrapContentSize()
                ) {
                    Text(text = "代金券", fontSize = 9.sp, color = white)
                }
            }
            // The discount badge is skipped when showDiscount() returns 0. Otherwise
            // AppModel.isCN() picks the format: discount1 = 8 gives "8折", and discount2 = 20 gives
            // "优惠20%".
            if (vo.showDiscount() != 0) {
                Box(
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .background(Color(0xFFFF0023), RoundedCornerShape(6.dp))
                        .padding(horizontal = 3.dp, vertical = 1.dp)
                        .wrapContentSize()
                ) {
                    Text(
                        text = if (AppModel.isCN()) vo.discount1.toString() + "折" else "优惠" + vo.discount2 + "%",
                        fontSize = 9.sp,
                        color = white
                    )
                }
            }
        }
        // An empty gamename_b is dropped, and a non-empty one gets a trailing space. A null
        // gamename_b is not caught by isEmpty() and becomes a lone space. game_type 3 appends
        // "H5游戏", so "X" with type 3 gives "X H5游戏".
        Text(
            modifier = Modifier.constrainAs(type) {
                start.linkTo(title.start)
                top.linkTo(title.bottom)
            },
            text = (if (vo.gamename_b?.isEmpty() == true) "" else "${vo.gamename_b ?: ""} ") + if (vo.game_type == 3) "H5游戏" else "",
            color = CFF9100,
            fontSize = 14.sp
        )

        // The genre is centred on the type line and placed 5dp after its end, so its position
        // depends on how long that line is.
        Text(
            modifier = Modifier.constrainAs(genre) {
                start.linkTo(type.end, 5.dp)
                top.linkTo(type.top)
                bottom.linkTo(type.bottom)
            },
            text = vo.genre_str ?: "",
            color = C80,
            fontSize = 12.sp
        )

        // A missing time or server name becomes empty, and the two parts are still joined with a
        // space, so both missing gives " ".
        Text(
            modifier = Modifier.constrainAs(server) {
                start.linkTo(title.start)
                top.linkTo(type.bottom)
            },
            text = (vo.server_begintime?.parseServerTime() ?: "") + " " + (vo.servername ?: ""),
            color = CFF5342,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // The button has a fixed size and is pinned 10dp from the row's right edge, centred
        // vertically, independent of the text column.
        Box(modifier = Modifier
            .width(58.dp)
            .height(28.dp)
            .background(
                Brush.linearGradient(listOf(Color(0xFF0054FF), Color(0xFF288DFF))), RCS
            )
            .constrainAs(btn) {
                centerVerticallyTo(parent)
                end.linkTo(parent.end, margin = 10.dp)
            },
            contentAlignment = Alignment.Center) {
            // This uses the same game_type 3 check as the type line: H5 games show a play label
            // ("开始玩"), and all others show a download label ("下载").
            Text(
                text = if (vo.game_type == 3) "开始玩" else "下载",
                fontSize = 13.sp,
                color = white
            )
        }
    }
}
