/*
 * Renders one game row as a composable: a white, horizontally inset card laid out with
 * ConstraintLayout, showing the icon on the left and three text rows beside it. The rows are
 * anchored around the genre line, which is centred vertically: the name row sits above it and the
 * label or summary row sits below it. The optional name tag and discount badge join the name row.
 * Whether the row reacts to taps depends only on whether a callback is supplied.
 */
package com.sy277.v28.milu.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.jp.CFC765D
import com.sy277.jp.CFF525B
import com.sy277.jp.RCS10L
import com.sy277.jp.white

@Composable
fun MiLuGameX(
    vo: GameInfoVo,
    cb: (() -> Unit)?,
) {
    // Modifier order matters here: the 14dp horizontal padding comes before the background, so the
    // white fill is inset from the screen edges. The vertical padding comes after it, so the 5dp
    // stays inside the white area. Clicks are enabled only when cb is non-null, so a null callback
    // gives a row with no click handling.
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .background(white)
            .fillMaxSize()
            .padding(vertical = 5.dp)
            .clickable(cb != null) {
                cb?.invoke()
            }
    ) {
        // Eight references are created up front, whether or not the branches below use them. A
        // reference that is never attached to a composable is simply not laid out.
        val (icon, name, tag, discount, genre, tag1, tag2, tag3) = createRefs()
        // The 74dp icon is centred vertically and inset 10dp from the start. The clip comes after
        // constrainAs, so the image is drawn with 10dp rounded corners.
        GlideImage(
            imageModel = { vo.gameicon },
            modifier = Modifier
                .size(74.dp)
                .constrainAs(icon) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start, 10.dp)
                }
                .clip(RoundedCornerShape(10.dp))
        )
        Text(
            text = vo.gamename_a,
            modifier = Modifier
                .constrainAs(name) {
                    start.linkTo(icon.end, 10.dp)
                    // The name's bottom is tied 8dp above the genre text rather than to the
                    // parent, so the name row moves with the centred genre line.
                    bottom.linkTo(genre.top, 8.dp)
                },
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The grey tag is drawn only when gamename_b has at least one character. A null or empty
        // value leaves the tag reference unused.
        if (!vo.gamename_b.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .background(Color(0xFFF3F4F8), RoundedCornerShape(3.dp))
                    .padding(horizontal = 4.dp, vertical = 1.dp)
                    .wrapContentSize()
                    .constrainAs(tag) {
                        centerVerticallyTo(name)
                        // The tag follows the name 7dp after its end and is centred on the name's
                        // line, so it shifts right as the name gets longer.
                        start.linkTo(name.end, 7.dp)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = vo.gamename_b,
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The gradient badge appears only when showDiscount() returns exactly 1. It is pinned to
        // the parent's end and aligned with the name row.
        if (vo.showDiscount() == 1) {
            Box(
                modifier = Modifier
                    .constrainAs(discount) {
                        centerVerticallyTo(name)
                        end.linkTo(parent.end)
                    }
                    .background(
                        Brush.verticalGradient(listOf(CFF525B, CFC765D)),
                        RCS10L
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                // Shows discount1 followed by a fixed suffix character.
                Text(
                    text = "${vo.discount1}折",
                    color = white,
                    fontSize = 11.5.sp
                )
            }
        }
        // Joins genre_str, a spaced separator and the string NumberRandom.getNumStr returns for
        // gamename_a. The text is limited to one line with an ellipsis.
        Text(
            text = vo.genre_str + "  |  " + NumberRandom.getNumStr(vo.gamename_a),
            modifier = Modifier
                .constrainAs(genre) {
                    start.linkTo(icon.end, 10.dp)
                    centerVerticallyTo(parent)
                },
            color = Color(0xFF999999),
            fontSize = 11.sp,

            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // When game_type is 1, only labels at indices 1, 2 and 3 are placed, and index 0 and
        // anything past 3 are skipped. For example, five labels show entries 1 to 3 in a chain.
        // Two labels show only entry 1.
        if (vo.game_type == 1) {
            vo.game_labels?.forEachIndexed { index, bean ->
                when (index) {
                    1 -> {
                        Text(
                            text = bean.label_name,
                            modifier = Modifier
                                .constrainAs(tag1) {
                                    start.linkTo(icon.end, 10.dp)
                                    // The first visible label lines up with the genre text's
                                    // start, 8dp below it, opening a third row.
                                    top.linkTo(genre.bottom, 8.dp)
                                },
                            color = Color(0xFFEB9958),
                            fontSize = 11.sp,

                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    2 -> {
                        Text(
                            text = bean.label_name,
                            modifier = Modifier
                                .constrainAs(tag2) {
                                    centerVerticallyTo(tag1)
                                    // Chained 4dp after tag1 and centred on it. Index 2 exists
                                    // only when index 1 does, so tag1 is always placed before it.
                                    start.linkTo(tag1.end, 4.dp)
                                },
                            color = Color(0xFF7DC75A),
                            fontSize = 11.sp,

                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    3 -> {
                        Text(
                            text = bean.label_name,
                            modifier = Modifier
                                .constrainAs(tag3) {
                                    centerVerticallyTo(tag1)
                                    // Continues the chain 4dp after tag2, centred on tag1.
                                    start.linkTo(tag2.end, 4.dp)
                                },
                            color = Color(0xFF4D85CE),
                            fontSize = 11.sp,

                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    else -> {}
                }
            }
        } else {
            //game_summary
            Text(
                text = vo.game_summary,
                modifier = Modifier
                    .width(0.dp)
                    .constrainAs(tag1) {
                        start.linkTo(icon.end, 10.dp)
                        top.linkTo(genre.bottom, 8.dp)
                        end.linkTo(parent.end, 8.dp)
                        // Together with width(0.dp), fillToConstraints stretches the summary
                        // between the icon and 8dp before the parent's end. That bounded width
                        // lets a long summary be cut to one line with an ellipsis instead of
                        // overflowing.
                        width = Dimension.fillToConstraints
                    },
                color = Color(0xFFEB9958),
                fontSize = 11.sp,

                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
