package com.sy277.app.core.data.model.rebate;

/**
 * A game whose top-ups can be claimed back through the self-service rebate.
 */
public class RebateInfoVo {

    private String gamename;
    private String gameicon;
    private String genre_str;

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGenre_str() {
        return genre_str;
    }
}
