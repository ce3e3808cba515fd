package com.sy277.app1.model.main.recommend;

/**
 * A custom search entry: shown above the results when its name holds the keyword, and opened
 * through its jump_target link.
 */
public class ZDYItem {

    private String zdy_name;
    private String zdy_name2;
    private String zdy_genre_name;
    private String zdy_des;
    private String pic;
    private String jump_target;

    public String getZdy_name() {
        return zdy_name;
    }

    public String getZdy_name2() {
        return zdy_name2;
    }

    public String getZdy_genre_name() {
        return zdy_genre_name;
    }

    public String getZdy_des() {
        return zdy_des;
    }

    public String getPic() {
        return pic;
    }

    public String getJump_target() {
        return jump_target;
    }
}
