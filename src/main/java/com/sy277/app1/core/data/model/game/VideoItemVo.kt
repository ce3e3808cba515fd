package com.sy277.app1.core.data.model.game

import com.sy277.app1.model.main.recommend.TablePlaqueVo

/** An ad row of cloud games to play. */
class VideoItemVo(val items: List<TablePlaqueVo.GameItemVo>)
