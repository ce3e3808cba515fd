/*
 * Draws one row of a ranked game list inside a clickable 220 by 40 dp ConstraintLayout. The row
 * shows a rank marker, the game icon, the name with its genre below, and an optional small picture
 * after the name. Tapping anywhere on the row calls JPSearchActivity.jump with a
 * NewGameDetailInfoFragment built from g.gameid and g.game_type. The index argument only decides
 * what the rank marker shows, and g supplies every other value.
 */
package com.sy277.v27.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.jp.C2
import com.sy277.jp.C80
import com.sy277.jp.RCS5
import com.sy277.v27.JPSearchActivity

@Composable
fun ClickSearchGameItem(
    g: GameInfoVo,
    index: Int
) {
    ConstraintLayout(modifier = Modifier
        .width(220.dp)
        .padding(bottom = 15.dp)
        .height(40.dp)
        .clickable {
            // The fragment is built inside the click lambda, so a new one is made on each tap
            // rather than during composition.
            JPSearchActivity.jump(
                NewGameDetailInfoFragment.newInstance(
                    g.gameid,
                    g.game_type
                )
            )
        }
    ) {
        // The pic reference is always created but is only attached to a composable when g.pic is
        // non-null.
        val (image, title, genre,pic) = createRefs()
        // The packed chain keeps the name and the genre together as one stacked block.
        createVerticalChain(title,genre, chainStyle = ChainStyle.Packed)
        GlideImage(
            modifier = Modifier
                .size(40.dp).clip(RCS5)
                .constrainAs(image){
                    // The 35 dp start margin leaves room for the 24 dp rank box, which has no
                    // horizontal link and so sits at the row's start.
                    start.linkTo(parent.start, margin = 35.dp)
                    centerVerticallyTo(parent)
                },
            imageModel = { g.gameicon },
            previewPlaceholder = R.mipmap.ic_placeholder
        )

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(24.dp)
                .constrainAs(createRef()){
                    // Linking top and bottom to the icon keeps the rank marker level with the 40
                    // dp icon.
                    top.linkTo(image.top)
                    bottom.linkTo(image.bottom)
                },
            contentAlignment = Alignment.Center
        ) {
            // the top three ranks show a medal image, the rest show the number
            if(index>3) {
                Text(
                    text = "$index",
                    modifier = Modifier,
                    color = C2,
                    fontSize = 12.sp
                )
            }else{
                // when must yield a value here, so it needs an else, and an index of 0 or below
                // also reaches it, so index 0 shows search3.
                val rid = when(index){
                    1 -> R.mipmap.search1
                    2 -> R.mipmap.search2
                    3 -> R.mipmap.search3
                    else -> R.mipmap.search3
                }
                Image(
                    modifier = Modifier.size(14.dp),
                    painter = painterResource(id = rid),
                    contentScale = ContentScale.FillHeight,
                    contentDescription = null
                )
            }
        }

        Text(
            modifier = Modifier.constrainAs(title){
                // The name and the genre share the same 13 dp margin after the icon, so their left
                // edges line up.
                start.linkTo(image.end,margin=13.dp)
                top.linkTo(parent.top)
            },
            text = g.gamename_a ?: "",
            color = C2,
            fontWeight = FontWeight.Bold,
            fontSize = 13.sp,
        )
        Text(
            modifier = Modifier.constrainAs(genre){
                top.linkTo(title.bottom)
                start.linkTo(image.end,margin=13.dp)
            },
            text = g.genre_str ?: "",
            color = C80,
            fontSize = 12.sp,
        )
        // The picture is composed only when g.pic is non-null. It sits 5 dp after the end of the
        // name and is centred on the name line, so a longer name pushes it further right.
        g.pic?.let {
            GlideImage(
                modifier = Modifier
                    .size(15.dp)
                    .constrainAs(pic){
                        centerVerticallyTo(title)
                        start.linkTo(title.end, margin = 5.dp)
                    },
                imageModel = { it },
            )
        }
    }
}
