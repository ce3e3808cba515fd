package com.sy277.app1.model.main.recommend

/**
 * A card row made of an ad plaque; a tap opens the plaque's target. The subclasses pick the row type.
 */
open class BaseCP(val data: TablePlaqueVo)

class CP(data: TablePlaqueVo) : BaseCP(data)

class CP1(data: TablePlaqueVo) : BaseCP(data)

class CP2(data: TablePlaqueVo) : BaseCP(data)

class CP5(data: TablePlaqueVo) : BaseCP(data)

class CPG(data: TablePlaqueVo) : BaseCP(data)
