package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * The reply of the cloud-game tab: banner, two game sections, two ad places and the first page of picks.
 */
class CloudGameVo : BaseResponseVo<CloudGameDataVo>()

class CloudGameDataVo(
    val sliderList: List<TablePlaqueVo>?,
    val newGameHot: CloudGameSectionVo?,
    val newGameBk: CloudGameSectionVo?,
    val yunTablePlaque: CloudTablePlaqueVo?,
    val selectGameList: List<GameInfoVo>?,
)

/** A game section: its title and how many games a line holds. */
class CloudGameSectionVo(val title: String?, val line_num: Int?, val list: MutableList<GameInfoVo>?)

class CloudTablePlaqueVo(val pos_0: TablePlaqueVo?, val pos_1: TablePlaqueVo?)
