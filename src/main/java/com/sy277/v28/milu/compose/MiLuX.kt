/*
 * Compose pieces of the home feed: a banner pager, section card heads and feet, a sideways game
 * row, a four-column grid of games or genres, and a player count derived from a name. The shapes
 * fit together as one card when stacked. M_Title rounds only its top corners, the row and grid
 * draw plain white, and M_TitleB rounds only its bottom corners. All of them share the same 14dp
 * side inset. GameCell and Grid4 are shared by the row and grid views.
 */
package com.sy277.v28.milu.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameVo
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.jp.RCS5
import com.sy277.jp.white
import com.sy277.v28.milu.MiluGenreVo

/** The home banner: one page per slide; a tap opens what the slide's page type names. */
@Composable
fun M_Banner(adList: List<TablePlaqueVo>) {
    val context = LocalContext.current
    // The page count is read through a lambda, so the pager follows adList's size. An empty list
    // gives no pages.
    val state = rememberPagerState { adList.size }
    HorizontalPager(
        state = state,
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 5.dp)
            .fillMaxWidth()
            .aspectRatio(2.5f)
            .clip(RCS5)
    ) { i ->
        val tp = adList[i]
        // imageModel is a lambda, so tp.pic is read when the image loads.
        GlideImage(
            imageModel = { tp.pic },
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // The cast requires the composable to sit in MainActivity; in any other host
                    // the tap throws ClassCastException. A slide without a param passes null as
                    // its jump info.
                    AppJumpAction(context as MainActivity).jumpAction(
                        AppBaseJumpInfoBean(tp.page_type, tp.param?.toJumpInfoBean())
                    )
                },
            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
        )
    }
}

/** The head of a section card: its title image and an optional line of text. */
@Composable
fun M_Title(title_res_id: Int, title: String = "") {
    // The outer padding comes before the background, so the white card is inset by 14dp. The inner
    // 10dp padding comes after it, so it falls inside the card.
    Row(
        modifier = Modifier
            .padding(start = 14.dp, end = 14.dp, top = 10.dp)
            .fillMaxWidth()
            .background(white, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(title_res_id), null, Modifier.height(20.dp))
        // With the default empty title, no text is drawn and the head shows the image alone.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                color = Color(0xFF999999),
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/** A title image without a card. */
@Composable
fun M_Title2(title_res_id: Int) {
    Image(
        painterResource(title_res_id),
        null,
        Modifier
            .padding(start = 14.dp, top = 10.dp, bottom = 5.dp)
            .height(20.dp)
    )
}

/** The foot of a section card. */
@Composable
fun M_TitleB() {
    // It uses the same 14dp inset as M_Title, so the foot lines up under the card body.
    Box(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .height(10.dp)
            .background(white, RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
    )
}

/**
 * The cell has a fixed 64dp width, so a long name ellipsizes on one line instead of widening the
 * row.
 */
@Composable
private fun GameCell(icon: String?, name: String?, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .width(64.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GlideImage(
            imageModel = { icon },
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(10.dp))
        )
        // A null name shows as empty text, so the cell keeps its text line.
        Text(
            text = name ?: "",
            color = Color(0xFF333333),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/** A row of games that scrolls sideways. */
@Composable
fun MiLuHListX(list: List<BoutiqueGameVo>, onClick: (BoutiqueGameVo) -> Unit) {
    // The background follows the 14dp padding, so the white fills only the card body.
    // contentPadding keeps 10dp at both scroll ends.
    LazyRow(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .background(white),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each cell's handler passes back its own game.
        items(list) { vo -> GameCell(vo.gameicon, vo.gamename) { onClick(vo) } }
    }
}

/**
 * Lays dataList out four to a row, with cell drawing each item. An empty list draws only the
 * padded white block.
 */
@Composable
private fun <T> Grid4(dataList: List<T>, cell: @Composable (T) -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // chunked(4) splits, for example, 10 items into rows of 4, 4 and 2.
        dataList.chunked(4).forEach { row ->
            Row(Modifier.fillMaxWidth()) {
                row.forEach {
                    // Each item gets a weight of 1 of the row's width and sits centred in it.
                    Box(Modifier.weight(1f), contentAlignment = Alignment.Center) { cell(it) }
                }
                // A short last row is filled with blank weighted spacers. With 2 items, the two
                // cells each keep a quarter of the width instead of half.
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** Games four to a row. */
@Composable
fun MiLuGridListX(dataList: List<GameInfoVo>, onGameItemEvent: (GameInfoVo) -> Unit) {
    // The cell shows gamename_a as the game's name.
    Grid4(dataList) { vo -> GameCell(vo.gameicon, vo.gamename_a) { onGameItemEvent(vo) } }
}

/** The recommended genres, four to a row. */
@Composable
fun MiLuGenreX(dataList: List<MiluGenreVo>) {
    // Each genre shows as a grey pill, and a null name gives an empty pill.
    Grid4(dataList) { vo ->
        Text(
            text = vo.genre_name ?: "",
            modifier = Modifier
                .background(Color(0xFFF3F4F8), RCS5)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            color = Color(0xFF333333),
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}

/** A player count for a game, the same every time for the same name. */
object NumberRandom {
    fun getNumStr(name: String?): String {
        // hashCode can be negative, but mod, unlike %, returns 0..899 for either sign, so n always
        // lies in 100..999. Null names all give the same count.
        val n = (name ?: "").hashCode().mod(900) + 100
        // n is split into whole and tenths, so 357 gives 35.7. The number therefore ranges from
        // 10.0 to 99.9 before the suffix.
        return "${n / 10}.${n % 10}万人在玩"
    }
}
