package com.sy277.app.core.data.model.pay;

/**
 * A banner of the recharge page: its picture and where a tap leads (page_type "vip_center",
 * "vip_day" or "coupon", with the goods and the target).
 */
public class RechargeSlider {

    private String pic;
    private String goods_id;
    private String jump_target;
    private String page_type;

    public String getPic() {
        return pic;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getJump_target() {
        return jump_target;
    }

    public String getPage_type() {
        return page_type;
    }
}
