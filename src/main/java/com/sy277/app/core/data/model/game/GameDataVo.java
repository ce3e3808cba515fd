package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * The game of the detail page.
 */
public class GameDataVo extends BaseResponseVo<GameInfoVo> {
}
