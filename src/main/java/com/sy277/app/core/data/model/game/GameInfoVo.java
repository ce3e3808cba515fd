/*
 * Game record filled from server replies by field name and shared by the list, search and detail
 * screens. Besides plain getters it derives two display values, a fallback title and a discount
 * flag. cacheTempCloudGameData copies a subset into the default MMKV store, so the cloud-game
 * session and its desktop shortcut can read the game later without this object.
 */
package com.sy277.app.core.data.model.game;

import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * A game as the lists, search and detail pages show it.
 */
public class GameInfoVo {

    private int gameid;
    /** 1 normal, 2 discount, 3 H5. */
    private int game_type;
    private String gamename;
    private String gamename_a;
    private String gamename_b;
    private String gameicon;
    private String genre_str;
    private String pic;
    private int has_coupon;
    private String discount1;
    private String discount2;
    private long server_begintime;
    private String servername;
    private String url;
    private String title;
    private String card_num;
    private String game_summary;
    private List<Label> game_labels;
    private String game_cloud_code_4;
    /**
     * Boxed, so a reply without this field leaves null rather than 0, and callers must check
     * before unboxing.
     */
    private Integer need_split_apk;
    /** Detail page (api gameinfo): size, description, coupons, Plus coin tip, servers, tab rows, the file. */
    private String client_size;
    private String game_description;
    private String coupon_amount;
    private String coupon_count;
    private String vip_coin_tips;
    private List<GameInfoVo> serverlist;
    private List<String> cardlist;
    private List<String> commentlist;
    private List<String> activelist;
    private String download_url;

    public static class Label {
        private String label_name;

        public String getLabel_name() {
            return label_name;
        }
    }

    public int getGameid() {
        return gameid;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGamename_a() {
        // Falls back to gamename only when gamename_a is null: with gamename "X" and no gamename_a
        // this returns "X", and if both are null it returns null.
        return gamename_a == null ? gamename : gamename_a;
    }

    public String getGamename_b() {
        return gamename_b;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public String getPic() {
        return pic;
    }

    public boolean isHasCoupon() {
        // Only the exact value 1 counts as having coupons; 0, 2 or a missing field all give false.
        return has_coupon == 1;
    }

    public String getDiscount1() {
        return discount1;
    }

    public String getDiscount2() {
        return discount2;
    }

    /**
     * 1 when the game sells below full price, so the discount badge shows.
     */
    public int showDiscount() {
        try {
            // Reads discount1 against a ten-point scale: "8.5" gives 1, while "10" or "0" gives 0.
            // A null or non-numeric value makes parseFloat throw, and the catch turns that into 0.
            float discount = Float.parseFloat(discount1);
            return discount > 0 && discount < 10 ? 1 : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public long getServer_begintime() {
        return server_begintime;
    }

    public String getServername() {
        return servername;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public List<Label> getGame_labels() {
        return game_labels;
    }

    public String getGame_cloud_code_4() {
        return game_cloud_code_4;
    }

    public Integer getNeed_split_apk() {
        return need_split_apk;
    }

    /**
     * Keeps the cloud game being opened, for the play history and the desktop shortcut of its session.
     */
    public void cacheTempCloudGameData(boolean isLandscape) {
        // defaultMMKV needs MMKV.initialize, which BaseApp.onCreate calls, to have run before this
        // point.
        MMKV mmkv = MMKV.defaultMMKV();
        // The name goes through getGamename_a's fallback, while the other text fields store an
        // empty string instead of null.
        mmkv.encode("cg_detail_game_name_a", getGamename_a());
        mmkv.encode("cg_detail_game_name_b", gamename_b == null ? "" : gamename_b);
        mmkv.encode("cg_detail_game_icon", gameicon == null ? "" : gameicon);
        mmkv.encode("cg_detail_genre", genre_str == null ? "" : genre_str);
        mmkv.encode("cg_detail_game_type", game_type);
        mmkv.encode("cg_detail_game_id", gameid);
        mmkv.encode("cg_detail_cloud_game_id", game_cloud_code_4 == null ? "" : game_cloud_code_4);
        // The orientation comes from the caller; it is the only value here not taken from the game
        // itself.
        mmkv.encode("cg_detail_cloud_game_orientation", isLandscape);
        // what a desktop shortcut of the session shows and opens
        mmkv.encode("CG_GAMEID", gameid);
        // Second copy under the CG_ keys, repeating the id, type, fallback name and icon written
        // under the cg_detail_ keys above.
        mmkv.encode("CG_GAMETYPE", game_type);
        mmkv.encode("CG_GAMENAME", getGamename_a());
        mmkv.encode("CG_GAMEICON", gameicon == null ? "" : gameicon);
    }

    public String getClient_size() {
        return client_size;
    }

    public String getGame_description() {
        return game_description;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public String getVip_coin_tips() {
        return vip_coin_tips;
    }

    public List<GameInfoVo> getServerlist() {
        return serverlist;
    }

    public List<String> getCardlist() {
        return cardlist;
    }

    public List<String> getCommentlist() {
        return commentlist;
    }

    public List<String> getActivelist() {
        return activelist;
    }

    public String getDownload_url() {
        return download_url;
    }
}
