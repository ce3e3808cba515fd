package com.sy277.app.core.data.model.banner

import com.sy277.app1.model.main.recommend.TablePlaqueVo

/** A banner row: its pictures, each opening its own target. */
class BannerListVo(val list: List<TablePlaqueVo>?, val type: Int)
