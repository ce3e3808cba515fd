/*
 * Shapes of the home feed reply. MiluVo carries a MiluDataVo as its data, and its fields hold the
 * banner slides, the nine ad places and the sections as lists. Every field and every list is
 * nullable, so readers must check each one before use.
 */
package com.sy277.v28.milu

import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameVo
import com.sy277.app1.model.main.recommend.TablePlaqueVo

/**
 * The reply of the home feed: its banner, its ad places and its sections.
 */
class MiluVo : BaseResponseVo<MiluDataVo>()

class MiluDataVo(
    val slider_list: List<TablePlaqueVo>?,
    val milu_table_plaque_1: MiluTablePlaqueVo?,
    val milu_index_page_haoyou: MiluListVo<BoutiqueGameVo>?,
    val milu_index_page_bkcw: MiluListVo<GameInfoVo>?,
    val milu_index_page_syrt: MiluListVo<GameInfoVo>?,
    val milu_index_page_xqhy: MiluListVo<GameInfoVo>?,
    val milu_index_page_ecy: MiluListVo<GameInfoVo>?,
    val milu_index_page_wxck: MiluListVo<BoutiqueGameVo>?,
    val milu_index_recommend_genre: MiluListVo<MiluGenreVo>?,
)

/**
 * Both the wrapper and its list can be null, so an absent section and an empty one need separate
 * checks.
 */
class MiluListVo<T>(val list: List<T>?)

class MiluTablePlaqueVo(
    val pos_1: TablePlaqueVo?,
    val pos_2: TablePlaqueVo?,
    val pos_3: TablePlaqueVo?,
    val pos_4: TablePlaqueVo?,
    val pos_5: TablePlaqueVo?,
    val pos_6: TablePlaqueVo?,
    val pos_7: TablePlaqueVo?,
    val pos_8: TablePlaqueVo?,
    val pos_9: TablePlaqueVo?,
)

/**
 * genre_id is a non-null Int, so only the name can be missing.
 */
class MiluGenreVo(val genre_id: Int, val genre_name: String?)
