package com.sy277.v27.search

import android.app.Activity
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
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app1.AppModel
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

/**
 * Draws one 90dp search-result row for a game: icon, highlighted name with badges, a subtitle and
 * genre line, a bold title and a fixed button, all placed with ConstraintLayout references.
 */
@Composable
fun SearchResultActive(
    vo: GameInfoVo,
    vm: SearchVM = viewModel()
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .clickable {
                // The row's click saves the unhighlighted gamename_a to the view model's history,
                // then opens the game's url in BrowserActivity, using the search screen's activity
                // as the context.
                vm.addHistory(vo.gamename_a)
                BrowserActivity.newInstance(
                    JPSearchActivity.activity as Activity,
                    vo.url
                )
            },
    ) {
        // Destructuring createRefs yields six references here, and the badge row gets a separate
        // reference from createRef.
        val (refIcon, refGamename, refGametitle, refGenre, refTitle, refBtn) = createRefs()
        val refGameNameFlow = createRef()
        //游戏图标
        val gameIconModifier = Modifier
            .size(70.dp)
            .clip(RCS10)
            .constrainAs(refIcon) {
                start.linkTo(parent.start, 15.dp)
                // A 70dp icon centred in the 90dp row leaves 10dp above and below it.
                centerVerticallyTo(parent)
            }
        GlideImage(
            modifier = gameIconModifier,
            imageModel = { vo.gameicon },
            previewPlaceholder = R.mipmap.ic_placeholder
        )

        //游戏名字A
        val gameAModifier = Modifier.constrainAs(refGamename) {
            start.linkTo(refIcon.end, 8.dp)
            top.linkTo(refIcon.top)
            // The name's top and bottom are both linked, and the subtitle's top links back to the
            // name's bottom, so the two are laid out as a vertical pair starting at the icon's
            // top.
            bottom.linkTo(refGametitle.top)
        }
        // splitChild cuts the name around SearchVM.kw into pairs of text and flag, and the flag
        // decides the styling below.
        val gameAList = vo.gamename_a.splitChild(SearchVM.kw)
        val gameA = buildAnnotatedString {
            gameAList.forEach {
                // A piece whose second value is true gets highlightSpanStyle and every other piece
                // gets normalSpanStyle, so the matched keyword stands out while the text is
                // rebuilt in its original order.
                withStyle(if (it.second) highLightSpanStyle else normalSpanStyle) {
                    append(it.first)
                }

            }
        }
        Text(modifier = gameAModifier, text = gameA)

        // 折扣券
        val modifierGameNameFlow = Modifier
            .wrapContentSize()
            .constrainAs(refGameNameFlow) {
                // Top and bottom are tied to the name, so the badges are vertically centred on it
                // and start right after its end.
                top.linkTo(refGamename.top)
                bottom.linkTo(refGamename.bottom)
                start.linkTo(refGamename.end)
            }
        Row(
            modifier = modifierGameNameFlow,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The coupon badge appears only when isHasCoupon returns true, with a gradient from
            // 0xFFFF9100 to 0xFFFF0000.
            if (vo.isHasCoupon()) {
                Box(
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFFFF9100),
                                    Color(0xFFFF0000)
                                ),
                            ),
                            shape = RoundedCornerShape(6.dp),
                        )
                        .padding(horizontal = 3.dp, vertical = 1.dp)
                        .wrapContentSize()
                ) {
                    Text(
                        text = "代金券",
                        fontSize = 9.sp,
                        color = white
                    )
                }
            }

            // Any nonzero showDiscount result shows the badge, and AppModel.isCN picks the format:
            // discount1 of 8 reads "8折", otherwise discount2 of 20 reads "优惠20%".
            if (vo.showDiscount() != 0) {
                Box(
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .background(
                            Color(0xFFFF0023),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 3.dp, vertical = 1.dp)
                        .wrapContentSize()
                ) {
                    Text(
                        text = if (AppModel.isCN()) "${vo.discount1}折" else "优惠${vo.discount2}%",
                        fontSize = 9.sp,
                        color = white,
                    )
                }
            }
        }
        //游戏名字B
        val gameTitleModifier = Modifier.constrainAs(refGametitle) {
            start.linkTo(refGamename.start)
            top.linkTo(refGamename.bottom)
        }
        // gamename_b "abc" with game_type 3 gives "abc H5游戏". An empty gamename_b with type 3
        // gives "H5游戏". A null gamename_b becomes " " plus the type text.
        val gameTitle =
            (if (vo.gamename_b?.isEmpty() == true) "" else (vo.gamename_b ?: "") + " ") + (if (vo.game_type == 3) "H5游戏" else "")
        Text(
            modifier = gameTitleModifier,
            text = gameTitle,
            color = CFF9100,
            fontSize = 14.sp
        )
        //标签
        val gameGenreModifier = Modifier.constrainAs(refGenre) {
            start.linkTo(refGametitle.end, 8.dp)
            top.linkTo(refGametitle.top)
            // The 90dp end margin clears the button, which is 58dp wide and set 24dp from the end
            // (82dp in total), leaving an 8dp gap. fillToConstraints then stretches the genre
            // across the space that is left.
            end.linkTo(parent.end, 90.dp)
            bottom.linkTo(refGametitle.bottom)
            width = Dimension.fillToConstraints
        }
        Text(
            text = vo.genre_str ?: "",
            modifier = gameGenreModifier,
            color = C80,
            fontSize = 12.sp,
        )
        //游戏内容
        val gameTitle2Modifier = Modifier.constrainAs(refTitle) {
            // This line starts under the subtitle and is aligned with the name. It has the same
            // 90dp end limit as the genre, so long titles stay clear of the button.
            start.linkTo(refGamename.start)
            top.linkTo(refGametitle.bottom)
            end.linkTo(parent.end, 90.dp)
            width = Dimension.fillToConstraints
        }
        Text(
            modifier = gameTitle2Modifier,
            text = "《${vo.title ?: ""}》",
            color = CFF5342,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        //去参与
        val btnModifier = Modifier
            .width(58.dp)
            .height(28.dp)
            .background(
                Brush.linearGradient(
                    listOf(Color(0xFF0054FF), Color(0xFF288DFF))
                ), shape = RCS
            )
            .constrainAs(refBtn) {
                // The button is 28dp tall and centred in the 90dp row, which puts its top 31dp
                // down. It has no click handler of its own, so a tap on it is handled by the row's
                // click.
                end.linkTo(parent.end, 24.dp)
                centerVerticallyTo(parent)
            }
        Box(
            modifier = btnModifier,
            contentAlignment = Alignment.Center
        ) {
            Text(text = "去参与", color = white, fontSize = 13.sp)
        }
    }
}
