/*
 * Builds a scrollable page of banners, game lists and ad slots from the data held by a MiluVM. The
 * page reads vm.miluData and draws nothing until that value is non-null. After that it lays out a
 * fixed order of sections inside AdaptTheme. Each section appears only when its own list or plaque
 * is present. The ad slots all come from the single milu_table_plaque_1 object. A LaunchedEffect
 * asks the view model to load its data once, after the first composition.
 */
package com.sy277.v28.milu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.jp.CF568
import com.sy277.v28.milu.compose.M_Ad1
import com.sy277.v28.milu.compose.M_Ad2
import com.sy277.v28.milu.compose.M_Banner
import com.sy277.v28.milu.compose.M_Boutique
import com.sy277.v28.milu.compose.M_Title
import com.sy277.v28.milu.compose.M_Title2
import com.sy277.v28.milu.compose.M_TitleB
import com.sy277.v28.milu.compose.MiLuGameX
import com.sy277.v28.milu.compose.MiLuGenreX
import com.sy277.v28.milu.compose.MiLuGridListX
import com.sy277.v28.ui.AdaptTheme

/**
 * Description: 米鲁页面
 */
@Composable
fun MiLuPage(vm: MiluVM = viewModel()) {

    val context = LocalContext.current
    // miluData is read through a property delegate, so the page body below depends on its current
    // value and starts out empty while it is null.
    val miluData by remember { vm.miluData }

    // When vo is null, only the LaunchedEffect at the end of this function runs, so the first
    // composition shows a blank page.
    miluData?.let { vo ->
        val tp = vo.milu_table_plaque_1
        AdaptTheme {
            // Each item block below is one lazy item, so a section and all its games are composed
            // together once that item scrolls into view.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(CF568)
            ) {
                // 轮播图
                item {
                    vo.slider_list?.let { list ->
                        M_Banner(adList = list)
                    }
                }
                // 广告位pos9
                item {
                    tp?.pos_9?.let { plaque ->
                        M_Ad1(plaque)
                    }
                }
                item {
                    // Only a non-null list is checked here, so an empty list still draws the title
                    // and the closing M_TitleB.
                    vo.milu_index_page_haoyou?.list?.let { list ->
                        M_Title(title_res_id = R.mipmap.ml1, title = "")
                        M_Boutique(list = list)
                        M_TitleB()
                    }
                }
                // 广告位pos8
                item {
                    tp?.pos_8?.let { plaque ->
                        M_Title(title_res_id = R.mipmap.ml2, title = "加入游戏内测员,领取专属福利!")
                        M_Ad2(tp = plaque)
                        M_TitleB()
                    }
                }
                // 首个游戏、广告位pos7，再接其余游戏
                item {
                    vo.milu_index_page_bkcw?.list?.let { list ->
                        if (list.isNotEmpty()) {
                            M_Title(title_res_id = R.mipmap.ml3, title = "这周大家都在玩的爆款游戏")
                            // The first game's callback is built from the whole list, while each
                            // later game gets a callback built from its own entry.
                            MiLuGameX(
                                vo = list[0],
                                cb = miluBkcwFirstClick(list,context)
                            )

                            val ad = tp?.pos_7
                            // The pos_7 ad sits between the first game and the rest; when it is
                            // absent, the games simply follow each other.
                            ad?.let { M_Ad2(tp = it) }
                            // The range starts at 1 because index 0 was drawn above: with a size
                            // of 4 it visits 1, 2 and 3, and with a size of 1 the range 1..0 is
                            // empty.
                            for (i in 1..list.size - 1) {
                                MiLuGameX(
                                    vo = list[i],
                                    cb = miluBkcwItemClick(list[i],context)
                                )
                            }
                            M_TitleB()
                        }
                    }
                }
                // 广告位pos6
                item {
                    tp?.pos_6?.let { plaque ->
                        M_Ad1(plaque)
                    }
                }
                // 广告位pos5
                item {
                    tp?.pos_5?.let { plaque ->
                        M_Title(
                            title_res_id = R.mipmap.ml4,
                            title = "诚招游戏体验官，进游戏享受GM特权福利！",
                        )
                        M_Ad2(tp = plaque)
                        M_TitleB()
                    }
                }
                // 首个游戏、广告位pos4，再接其余游戏
                item {
                    // This section follows the same pattern as the bkcw section: first game, then
                    // the pos_4 ad, then the remaining games.
                    vo.milu_index_page_syrt?.list?.let { list ->
                        if (list.isNotEmpty()) {
                            M_Title(title_res_id = R.mipmap.ml5, title = "臻选口碑好游 超多福利领到手软")
                            MiLuGameX(
                                vo = list[0],
                                cb = miluSyrtFirstClick(list,context)
                            )
                            val ad = tp?.pos_4
                            ad?.let { M_Ad2(tp = it) }
                            for (i in 1..list.size - 1) {
                                MiLuGameX(
                                    vo = list[i],
                                    cb = miluSyrtItemClick(list[i],context)
                                )
                            }
                            M_TitleB()
                        }
                    }
                }
                // 广告位pos3
                item {
                    tp?.pos_3?.let { plaque ->
                        M_Title(title_res_id = R.mipmap.ml6, title = "火热新游 抢先体验")
                        M_Ad2(tp = plaque)
                        M_TitleB()
                    }
                }
                // 首个游戏、广告位pos2，再接其余游戏
                item {
                    // This section repeats the pattern with the xqhy list and the pos_2 ad between
                    // its first game and the rest.
                    vo.milu_index_page_xqhy?.list?.let { list ->
                        if (list.isNotEmpty()) {
                            M_Title(title_res_id = R.mipmap.ml7, title = "精选关注度超高的人游戏 玩点新鲜的")
                            MiLuGameX(
                                vo = list[0],
                                cb = miluXqhyFirstClick(list,context)
                            )

                            val ad = tp?.pos_2
                            ad?.let { M_Ad2(tp = it) }
                            for (i in 1..list.size - 1) {
                                MiLuGameX(
                                    vo = list[i],
                                    cb = miluXqhyItemClick(list[i],context)
                                )
                            }
                            M_TitleB()
                        }
                    }
                }
                item {
                    vo.milu_index_page_ecy?.list?.let { list ->
                        M_Title(title_res_id = R.mipmap.ml8)
                        // The whole grid shares a single callback built from context, not one
                        // callback per entry.
                        MiLuGridListX(dataList = list, onGameItemEvent = miluEcyClick(context))
                        M_TitleB()
                    }
                }
                // 广告位pos1
                item {
                    tp?.pos_1?.let { plaque ->
                        M_Title(
                            title_res_id = R.mipmap.ml10,
                            title = "上线就送充值，可以真正领充值的手游！",
                        )
                        M_Ad2(tp = plaque)
                        M_TitleB()
                    }
                }
                item {
                    vo.milu_index_page_wxck?.list?.let { list ->
                        M_Title(title_res_id = R.mipmap.ml11, title = "")
                        M_Boutique(list = list)
                        M_TitleB()
                    }
                }
                // 推荐类型
                item {
                    // This is the last section, and it ends without an M_TitleB divider.
                    vo.milu_index_recommend_genre?.list?.let { list ->

                        M_Title2(title_res_id = R.mipmap.ml12)

                        MiLuGenreX(dataList = list)
                    }
                }
            }
        }
    }

    // Keying on Unit makes initData run once each time this page enters composition, not on every
    // recomposition caused by miluData changing.
    LaunchedEffect(key1 = Unit) {
        vm.initData()
    }
}
