package com.sy277.app1.model.plus;

/**
 * The daily reward a member picks from: welfare coins or a coupon of this many yuan.
 */
public class PlusDayBean {

    private int ptb = 5;
    private int coupon = 5;

    public int getPtb() {
        return ptb;
    }

    public int getCoupon() {
        return coupon;
    }
}
