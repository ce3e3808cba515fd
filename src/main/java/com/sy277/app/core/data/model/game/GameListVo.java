package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseResponseVo;

public class GameListVo extends BaseResponseVo<Object> {
}
