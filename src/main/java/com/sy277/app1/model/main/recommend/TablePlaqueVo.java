/*
 * Holds an ad plaque as the server sends it: picture, page type, row type, jump parameters and an
 * optional list of games. The getters only return the fields. ParamVo turns its game id, game type
 * and target link into the jump bean used to open the target.
 */
package com.sy277.app1.model.main.recommend;

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;

import java.util.List;

/**
 * An ad plaque of the home and cloud-game pages: its picture, what a tap opens, and its row type.
 */
public class TablePlaqueVo {

    private String pic;
    private String page_type;
    /**
     * Boxed, so a reply without tp_type gives null rather than 0.
     */
    private Integer tp_type;
    private ParamVo param;
    private List<GameItemVo> game_items;

    public String getPic() {
        return pic;
    }

    public String getPage_type() {
        return page_type;
    }

    public Integer getTp_type() {
        return tp_type;
    }

    public ParamVo getParam() {
        return param;
    }

    public List<GameItemVo> getGame_items() {
        return game_items;
    }

    public static class ParamVo {
        private int gameid;
        private int game_type;
        private String target_url;

        /**
         * Fields missing from the reply stay 0 for the two ints and null for target_url, and are
         * passed on unchanged.
         */
        public AppBaseJumpInfoBean.ParamBean toJumpInfoBean() {
            return new AppBaseJumpInfoBean.ParamBean(gameid, game_type, target_url);
        }
    }

    public static class GameItemVo {
        private String game_cloud_code_4;
        private String pic;
        private String gamename;

        public String getPic() {
            return pic;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGame_cloud_code_4() {
            return game_cloud_code_4;
        }
    }
}
