/*
 * Renders one search-result row for a game as a 90dp constraint layout. The row shows an icon on
 * the left, the keyword-highlighted name with optional coupon and discount badges, then a
 * subtitle, genre text, a gift-pack count and a blue button on the right. Tapping the row adds the
 * name to the view model's search history, writes a tab marker to MMKV and opens the game detail
 * fragment through JPSearchActivity. The highlighting uses whatever keyword SearchVM.kw holds when
 * the row is composed.
 */
package com.sy277.v27.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.jp.C80
import com.sy277.jp.CFF5342
import com.sy277.jp.CFF9100
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.RCS2
import com.sy277.jp.highLightSpanStyle
import com.sy277.jp.normalSpanStyle
import com.sy277.jp.white
import com.sy277.v27.JPSearchActivity
import com.sy277.v27.splitChild
import com.tencent.mmkv.MMKV

/**
 * The default vm comes from viewModel(), so it is scoped to the nearest ViewModelStoreOwner and
 * shared with other callers under that owner.
 */
@Composable
fun SearchResultCard(vo: GameInfoVo, vm: SearchVM = viewModel()) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(90.dp)
        .clickable {
            // The history entry is the same gamename_a that the title displays.
            vm.addHistory(vo.gamename_a)
            // The marker is written before the jump, so it is already stored when the detail
            // fragment is created.
            MMKV.defaultMMKV().encode("GAME_DETAIL_TAB_INDEX", "card")
            JPSearchActivity.jump(
                NewGameDetailInfoFragment.newInstance(vo.gameid, vo.game_type)
            )
        }
    ) {
        // Only these six views are referenced by other constraints; the badge row gets its own
        // createRef() because nothing links to it.
        val (headRef, titleRef, subtitleRef, contentRef, labelRef, cardRef) = createRefs()
        GlideImage(imageModel = {
            vo.gameicon
        }, modifier = Modifier
            .size(70.dp)
            .clip(RCS10)
            .constrainAs(headRef) {
                centerVerticallyTo(parent)
                start.linkTo(parent.start, 15.dp)
            }, previewPlaceholder = R.mipmap.ic_placeholder
        )
        // Highlight the parts of the name that match the search keyword
        val hl = vo.gamename_a.splitChild(SearchVM.kw)
        // Each pair from splitChild is appended in order, with the highlight style when its second
        // value is true and the normal style otherwise.
        val titleAnnotated = buildAnnotatedString {
            hl.forEach {
                withStyle(if (it.second) highLightSpanStyle else normalSpanStyle) {
                    append(it.first)
                }
            }
        }
        Text(
            text = titleAnnotated, modifier = Modifier.constrainAs(titleRef) {
                centerVerticallyTo(parent)
                linkTo(
                    start = headRef.end, startMargin = 5.dp,
                    end = parent.end, endMargin = 15.dp
                )
                // With bias 0f the title sits at the top of the space between 5dp below the parent
                // top and 5dp above the subtitle.
                linkTo(
                    top = parent.top, topMargin = 5.dp,
                    bottom = subtitleRef.top, bottomMargin = 5.dp, bias = 0f
                )
            }
        )
        Row(modifier = Modifier
            .wrapContentSize()
            .constrainAs(createRef()) {
                // The badge row follows the title's end edge.
                start.linkTo(titleRef.end, 3.dp)
                centerVerticallyTo(titleRef)
            }, verticalAlignment = Alignment.CenterVertically
        ) {
            if (vo.isHasCoupon) {
                Box(modifier = Modifier
                    .padding(start = 3.dp)
                    .background(
                        brush = Brush.verticalGradient(listOf(Color(0xFFFF9100), Color(0xFFFF0000))),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 3.dp, vertical = 1.dp)
                    .wrapContentSize()
                ) {
                    Text(text = "代金券", color = white, fontSize = 9.sp)
                }
            }
            // The discount badge appears for any non-zero showDiscount() value, including negative
            // ones.
            if (vo.showDiscount() != 0) {
                Box(modifier = Modifier
                    .padding(start = 3.dp)
                    .background(
                        color = Color(0xFFFF0023),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 3.dp, vertical = 1.dp)
                    .wrapContentSize()
                ) {
                    // The CN check picks the field and format. For example, discount1 = 8 gives
                    // "8折" and discount2 = 20 gives "优惠20%".
                    Text(text = if (AppModel.isCN()) "${vo.discount1}折" else "优惠${vo.discount2}%", color = white, fontSize = 9.sp)
                }
            }
        }

        // An empty gamename_b yields "", a null one yields a single space, and "Abc" yields "Abc
        // ". "H5游戏" is appended only for game_type 3, so "Abc" with type 3 reads "Abc H5游戏".
        Text(
            text = (if (vo.gamename_b?.isEmpty() == true) "" else (vo.gamename_b ?: "") + " ") +
                    if (vo.game_type == 3) "H5游戏" else "",
            modifier = Modifier.constrainAs(subtitleRef) {
                start.linkTo(titleRef.start)
                top.linkTo(titleRef.bottom, 5.dp)
            }, color = CFF9100, fontSize = 14.sp
        )
        // A null genre_str renders as empty text, so the view keeps its constraints.
        Text(text = vo.genre_str ?: "", modifier = Modifier.constrainAs(contentRef) {
            start.linkTo(subtitleRef.start)
            top.linkTo(subtitleRef.bottom, 5.dp)
        }, color = C80, fontSize = 12.sp)
        Row(
            modifier = Modifier
                .constrainAs(labelRef) {
                    start.linkTo(titleRef.start)
                    // Bias 1f pushes the label to the parent's bottom edge, below the subtitle.
                    linkTo(top = subtitleRef.bottom, bottom = parent.bottom, bias = 1f)
                }
                .border(width = 0.5.dp, color = CFF5342, shape = RCS2)
                .padding(horizontal = 5.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.search_card),
                contentDescription = null, modifier = Modifier
                    .padding(end = 1.dp)
                    .size(12.dp)
            )
            // A null card_num is shown as "0".
            Text(text = ((vo.card_num ?: "0") + "种礼包"), color = CFF5342, fontSize = 12.sp)
        }
        // This box has no click handler of its own, so a tap on it is handled by the row's
        // clickable and opens the detail screen.
        Box(
            modifier = Modifier
                .width(58.dp)
                .height(28.dp)
                .background(
                    brush = Brush.linearGradient(
                        listOf(Color(0xFF0054FF), Color(0xFF288DFF))
                    ),
                    shape = RCS
                )
                .constrainAs(cardRef) {
                    centerVerticallyTo(parent)
                    // The button keeps the same 15dp inset from the right edge that the title uses
                    // as its end margin.
                    end.linkTo(parent.end, 15.dp)
                }, contentAlignment = Alignment.Center
        ) {
            Text(text = "去领取", color = white, fontSize = 13.sp)
        }
    }
}
