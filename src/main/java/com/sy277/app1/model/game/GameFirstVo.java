package com.sy277.app1.model.game;

import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.game.GameInfoVo;

import java.util.List;

/**
 * New games grouped by the date they first went online.
 */
public class GameFirstVo extends BaseResponseVo<List<GameFirstVo.DataBean>> {

    public static class DataBean {
        /** The date shown above the group (spelled so by the server). */
        private String time_lable;
        private List<GameInfoVo> list;

        public String getTime_lable() {
            return time_lable;
        }

        public List<GameInfoVo> getList() {
            return list;
        }
    }
}
