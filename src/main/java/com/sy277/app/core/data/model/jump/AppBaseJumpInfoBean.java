/*
 * Immutable tap target that AppJumpAction reads: page_type picks which page opens, and ParamBean
 * carries the game id and type, or the URL, that the chosen page needs.
 */
package com.sy277.app.core.data.model.jump;

/**
 * Where a tap on a banner, ad or card leads: the page type and what that page needs.
 */
public class AppBaseJumpInfoBean {

    private final String page_type;
    private final ParamBean param;

    public AppBaseJumpInfoBean(String page_type, ParamBean param) {
        this.page_type = page_type;
        this.param = param;
    }

    public String getPage_type() {
        return page_type;
    }

    public ParamBean getParam() {
        return param;
    }

    /**
     * Each page reads only its own fields: the game page uses gameid and game_type, the browser
     * uses target_url.
     */
    public static class ParamBean {
        private final int gameid;
        private final int game_type;
        private final String target_url;

        public ParamBean(int gameid, int game_type, String target_url) {
            this.gameid = gameid;
            this.game_type = game_type;
            this.target_url = target_url;
        }

        public int getGameid() {
            return gameid;
        }

        public int getGame_type() {
            return game_type;
        }

        public String getTarget_url() {
            return target_url;
        }
    }
}
