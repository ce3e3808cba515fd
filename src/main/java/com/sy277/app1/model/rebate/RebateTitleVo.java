package com.sy277.app1.model.rebate;

/**
 * A section title of the rebate list.
 */
public class RebateTitleVo {

    private final String title;

    public RebateTitleVo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
