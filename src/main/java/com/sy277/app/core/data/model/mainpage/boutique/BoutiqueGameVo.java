package com.sy277.app.core.data.model.mainpage.boutique;

/**
 * A game of a boutique row: its icon and name.
 */
public class BoutiqueGameVo {

    private int gameid;
    private int game_type;
    private String gamename;
    private String gameicon;

    public int getGameid() {
        return gameid;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }
}
