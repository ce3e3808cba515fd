package com.sy277.app1.model.plus;

/**
 * The Plus page of the signed-in user: membership level and end times (seconds), whether today's
 * reward is taken, the daily reward and the plan figures.
 */
public class PlusPageDataVo {

    private int vip_level;
    private long endtime;
    private long vip_endtime;
    private int is_get;
    private PlusDayBean day;
    private Integer vip_count;
    private String year_price;

    public int getVip_level() {
        return vip_level;
    }

    public long getEndtime() {
        return endtime;
    }

    public long getVip_endtime() {
        return vip_endtime;
    }

    public int getIs_get() {
        return is_get;
    }

    public PlusDayBean getDay() {
        return day;
    }

    public Integer getVip_count() {
        return vip_count;
    }

    public String getYear_price() {
        return year_price;
    }
}
