package com.sy277.app1.model.main.recommend;

import com.sy277.app.core.data.model.game.GameInfoVo;

/**
 * A game of a limited-time discount.
 */
public class LimitDiscountContainerDataGameVo extends GameInfoVo {

    /** The kind of discount; "2" picks the first built-in banner. */
    private String flash_type;

    public String getFlash_type() {
        return flash_type;
    }
}
