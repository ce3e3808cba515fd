/*
 * Renders two kinds of search-result rows in Compose, one for a game record and one for a custom
 * recommendation item. Each is a full-width, 90dp-high ConstraintLayout with an icon on the left,
 * a title with the keyword highlighted, a subtitle and genre line, a one-line description, and a
 * fixed-size button on the right. Both read the current keyword from SearchVM.kw, split the title
 * with splitChild, and style each segment as highlighted or normal. A tap first adds the title to
 * the view model's history and then navigates: the game row opens a detail fragment, and the
 * custom row fires an ACTION_VIEW intent. Only the game row adds coupon and discount badges and,
 * for game type 1, at most three coloured label chips.
 */
package com.sy277.v27.search

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel

import com.blankj.utilcode.util.ActivityUtils
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.app1.model.main.recommend.ZDYItem
import com.sy277.jp.C80
import com.sy277.jp.CFF9100
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.highLightSpanStyle
import com.sy277.jp.normalSpanStyle
import com.sy277.jp.white
import com.sy277.v27.JPSearchActivity
import com.sy277.v27.splitChild

/**
 * Renders one game hit. The vm parameter defaults to the viewModel() scoped to the current owner,
 * so history writes go there unless a caller passes its own instance.
 */
@Composable
fun SearchResultGame(
    vo: GameInfoVo,
    vm: SearchVM=viewModel()
) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .height(90.dp)
            .clickable {
                // The order is fixed: gamename_a, the same text shown as the title, goes into
                // history first, then a detail fragment built from gameid and game_type is pushed
                // through JPSearchActivity.jump.
                vm.addHistory(vo.gamename_a)
                JPSearchActivity.jump(
                    NewGameDetailInfoFragment.newInstance(
                        vo.gameid,
                        vo.game_type
                    )
                )
            }
    ) {
        // Nine refs come from one createRefs call. The ref named discount holds the right-hand
        // action button, not the discount badge, which lives in the separate ds row below. t3 to
        // t5 are the label chips.
        val (icon, t1, t2, genre, des, discount, t3, t4, t5) = createRefs()


        GlideImage(
            modifier = Modifier
                .size(70.dp)
                .clip(RCS10)
                .constrainAs(icon) {
                    // Vertically centred in the 90dp row with a 15dp left inset, which matches the
                    // button's 15dp right inset.
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start, 15.dp)
                },
            imageModel = { vo.gameicon },
            previewPlaceholder = R.mipmap.ic_placeholder
        )

        val titleText:AnnotatedString
        // The keyword is read from SearchVM's companion, not from vm, so every row highlights
        // against the same value.
        val keyword=SearchVM.kw
        val title=vo.gamename_a
        val segments=title.splitChild(keyword)

        titleText= buildAnnotatedString {
            segments.forEach {
                // Each segment is a pair of text and a flag, and a true flag selects
                // highlightSpanStyle. For example, segments ("Ab", false) and ("cd", true) render
                // "Ab" in normal style followed by "cd" highlighted.
                withStyle(if (it.second) highLightSpanStyle else normalSpanStyle) {
                    append(it.first)
                }
            }
        }

        Text(
            modifier = Modifier.constrainAs(t1) {
                start.linkTo(icon.end, 10.dp)
                // The top is pinned to the icon's top and the bottom to t2's top, while t2 hangs
                // 4dp below t1, so the title and subtitle stack inside the icon's height.
                top.linkTo(icon.top)
                bottom.linkTo(t2.top)
            },
            text =titleText
        )
        // Coupon and discount badges next to the title
        val ds = createRef()
        // Starts at t1's end and spans t1's top and bottom, so the badges trail the title on the
        // same line and are vertically centred on it.
        Row(modifier = Modifier.wrapContentSize().constrainAs(ds) {
            start.linkTo(t1.end)
            top.linkTo(t1.top)
            bottom.linkTo(t1.bottom)
        },horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
            // Drawn only when isHasCoupon is true. Modifier order matters here: the first padding
            // lies outside the gradient, giving a 3dp gap from the title, and the second padding
            // lies inside it, around the text.
            if (vo.isHasCoupon) {
                Box(
                    modifier = Modifier
                        .padding(3.dp, 0.dp, 0.dp, 0.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(
                                        0xFFFF9100
                                    ), Color(0xFFFF0000)
                                )
                            ),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(3.dp, 1.dp)
                        .wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "代金券",
                        color = white,
                        fontSize = 9.sp
                    )
                }
            }
            // Drawn for any non-zero showDiscount() result. In CN mode the text is discount1
            // followed by a suffix; otherwise it is a prefix, then discount2, then a percent sign,
            // so discount2 = 15 ends in "15%".
            if (vo.showDiscount() != 0) {
                Box(
                    modifier = Modifier
                        .padding(3.dp, 0.dp, 0.dp, 0.dp)
                        .background(
                            color = Color(0xFFFF0023),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(3.dp, 1.dp)
                        .wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = if (AppModel.isCN()) {
                            ("" + vo.discount1 + "折")
                        } else {
                            ("优惠" + vo.discount2 + "%")
                        },
                        color = white,
                        fontSize = 9.sp
                    )
                }
            }
        }
        // Subtitle rule: a null gamename_b gives a single space, an empty one gives nothing, and
        // any other name gets a trailing space. The H5 label is appended only for game_type 3, so
        // "Lite" with type 3 yields "Lite " followed by the label.
        Text(
            modifier = Modifier.constrainAs(t2) {
                start.linkTo(t1.start)
                top.linkTo(t1.bottom, 4.dp)
            },
            text = (if (vo.gamename_b?.isEmpty() == true) "" else "${vo.gamename_b ?: ""} ") + if (vo.game_type == 3) "H5游戏" else "",
            color = CFF9100,
            fontSize = 14.sp
        )
        // The genre starts at t2's end with no margin, so the trailing space in t2 is its only
        // separator from the subtitle.
        Text(
            modifier = Modifier.constrainAs(genre) {
                start.linkTo(t2.end)
                top.linkTo(t2.top)
            },
            text = vo.genre_str ?: "",
            color = C80,
            fontSize = 12.sp
        )

        Text(
            modifier = Modifier.constrainAs(des) {
                start.linkTo(t1.start)
                top.linkTo(t2.bottom, 4.dp)
                // With fillToConstraints the description spans from t1's start to 10dp before the
                // action button. Together with maxLines 1 and Ellipsis, a long summary is cut
                // short instead of running under the button.
                end.linkTo(discount.start, 10.dp)
                width = Dimension.fillToConstraints
            },
            text = vo.game_summary ?: "xx",
            color = if (vo.game_type == 1) white else C80,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Chips are built only for game_type 1, which also turns the description white.
        // forEachIndexed visits every label, but the when branch matches only indices 1, 2 and 3,
        // and each of these has a fixed ref and colour.
        if (vo.game_type == 1) {
            vo.game_labels?.forEachIndexed { index, label ->
                when (index) {
                    1 -> {
                        Text(
                            modifier = Modifier
                                .border(
                                    .75.dp, Color(0xFFFF5342), shape = RoundedCornerShape(2.dp)
                                )
                                .padding(4.dp, 1.dp)
                                .constrainAs(t3) {
                                    start.linkTo(des.start)
                                    top.linkTo(des.bottom, 4.dp)
                                },
                            text = label.label_name ?: "",
                            color = Color(0xFFFF5342),
                            fontSize = 10.sp
                        )
                    }
                    2 -> {
                        Text(
                            modifier = Modifier
                                .border(
                                    .75.dp, Color(0xFF60A7FF), shape = RoundedCornerShape(2.dp)
                                )
                                .padding(4.dp, 1.dp)
                                .constrainAs(t4) {
                                    // The chips chain left to right: t4 starts 4dp after t3's end,
                                    // t5 starts 4dp after t4's end, and all sit 4dp below des.
                                    start.linkTo(t3.end, 4.dp)
                                    top.linkTo(des.bottom, 4.dp)
                                },
                            text =  label.label_name ?: "",
                            color = Color(0xFF60A7FF),
                            fontSize = 10.sp
                        )
                    }
                    3 -> {
                        Text(
                            modifier = Modifier
                                .border(
                                    .75.dp, Color(0xFFFCAF14), shape = RoundedCornerShape(2.dp)
                                )
                                .padding(4.dp, 1.dp)
                                .constrainAs(t5) {
                                    start.linkTo(t4.end, 4.dp)
                                    top.linkTo(des.bottom, 4.dp)
                                },
                            text =  label.label_name ?: "",
                            color = Color(0xFFFCAF14),
                            fontSize = 10.sp
                        )
                    }
                }
            }
        }

        // A fixed 58x28dp gradient button, vertically centred and 15dp from the right edge. The
        // des constraint depends on this ref.
        Box(
            modifier = Modifier
                .width(58.dp)
                .height(28.dp)
                .background(
                    brush =Brush.linearGradient(
                        listOf(
                            Color(0xFF0054FF),
                            Color(0xFF288DFF)
                        )
                    ),
                    shape = RCS,
                )
                .constrainAs(discount) {
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end, 15.dp)
                },
            contentAlignment = Alignment.Center
        ){
            // game_type 3 shows the play label and every other type shows the download label. The
            // box has no click handler of its own, so a tap here is handled by the row.
            Text(
                text = if (vo.game_type==3) "开始玩" else "下载" ,
                color = white,
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Uses the same row layout for a ZDYItem, without badges or chips, and without any text that
 * depends on the game type.
 */
@Composable
fun ZdySearchResultGame(
    vo: ZDYItem,
    vm: SearchVM=viewModel()
) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .height(90.dp)
            .clickable {
                // A null zdy_name is stored in history as an empty string, and a null jump_target
                // is parsed as an empty URI. Which activity opens depends on what resolves the
                // ACTION_VIEW intent started through ActivityUtils.
                vm.addHistory(vo.zdy_name?:"")
                val uri = Uri.parse(vo.jump_target?:"")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                ActivityUtils.startActivity(intent)
            }
    ) {
        val (icon, t1, t2, genre, des, t3, t4, t5, t6) = createRefs()


        GlideImage(
            modifier = Modifier
                .size(70.dp)
                .clip(RCS10)
                .constrainAs(icon) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start, 15.dp)
                },
            imageModel = { vo.pic },
            previewPlaceholder = R.mipmap.ic_placeholder
        )

        val titleText:AnnotatedString
        val keyword=SearchVM.kw
        val title=vo.zdy_name
        // A null zdy_name leaves segments null, so forEach is skipped and buildAnnotatedString
        // returns an empty title.
        val segments=title?.let { it.splitChild(keyword) }

        titleText= buildAnnotatedString {
            segments?.forEach {
                withStyle(if (it.second) highLightSpanStyle else normalSpanStyle) {
                    append(it.first)
                }
            }
        }

        Text(
            modifier = Modifier.constrainAs(t1) {
                start.linkTo(icon.end, 10.dp)
                top.linkTo(icon.top)
                bottom.linkTo(t2.top)
            },
            text =titleText
        )
        // Follows the game row's subtitle rule without the H5 suffix: null gives one space, empty
        // gives nothing, and otherwise the name gets a trailing space.
        Text(
            modifier = Modifier.constrainAs(t2) {
                start.linkTo(t1.start)
                top.linkTo(t1.bottom, 4.dp)
            },
            text = (if (vo.zdy_name2?.isEmpty() == true) "" else "${vo.zdy_name2 ?: ""} "),
            color = CFF9100,
            fontSize = 14.sp
        )
        Text(
            modifier = Modifier.constrainAs(genre) {
                start.linkTo(t2.end)
                top.linkTo(t2.top)
            },
            text = vo.zdy_genre_name?:"",
            color = C80,
            fontSize = 12.sp
        )

        Text(
            modifier = Modifier.constrainAs(des) {
                start.linkTo(t1.start)
                top.linkTo(t2.bottom, 4.dp)
                // In this row t3 is the action button, so the description stops 10dp before it.
                end.linkTo(t3.start, 10.dp)
                width = Dimension.fillToConstraints
            },
            text = vo.zdy_des?:"",
            color = C80,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Box(
            modifier = Modifier
                .width(58.dp)
                .height(28.dp)
                .background(
                    brush =Brush.linearGradient(
                        listOf(
                            Color(0xFF0054FF),
                            Color(0xFF288DFF)
                        )
                    ),
                    shape = RCS,
                )
                .constrainAs(t3) {
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end, 15.dp)
                },
            contentAlignment = Alignment.Center
        ){
            // The label is the same for every item, unlike the game row's button.
            Text(
                text ="下载" ,
                color = white,
                fontSize = 13.sp
            )
        }
    }
}
