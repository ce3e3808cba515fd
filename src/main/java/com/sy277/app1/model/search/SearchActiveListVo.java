/*
 * A server reply whose data is a list of GameInfoVo games.
 */
package com.sy277.app1.model.search;

import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.game.GameInfoVo;

import java.util.List;

public class SearchActiveListVo extends BaseResponseVo<List<GameInfoVo>> {
}
