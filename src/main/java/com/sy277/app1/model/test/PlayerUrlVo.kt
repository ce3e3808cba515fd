package com.sy277.app1.model.test

/** A video row: the address of the video. */
class PlayerUrlVo(val url: String)
