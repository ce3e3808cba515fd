package com.sy277.app1.model.rebate;

/**
 * The row under the user's games that shows all of them (or, when expanded, only the first three).
 */
public class RebateExpandVo {

    private final boolean isExpand;

    public RebateExpandVo(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }
}
