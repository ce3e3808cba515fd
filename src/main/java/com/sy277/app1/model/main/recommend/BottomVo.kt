package com.sy277.app1.model.main.recommend

/** The last row of a list that has no more pages. */
class BottomVo
