package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * A block of games shown [lineNum] to a line.
 */
class YXVo(val lineNum: Int, val title: String, val list: MutableList<GameInfoVo>, val extra: Any?)
