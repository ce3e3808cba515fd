package com.sy277.app1.model.main.recommend;

import com.sy277.app.core.data.model.BaseResponseVo;

import java.util.List;

/**
 * A limited-time discount: its banner, its end and its games.
 */
public class LimitDiscountContainerVo extends BaseResponseVo<LimitDiscountContainerVo.DataBean> {

    public static class DataBean {
        private List<LimitDiscountContainerDataGameVo> list;
        private String pic_url;
        /** The end, in epoch seconds. */
        private String extend_endtime;

        public List<LimitDiscountContainerDataGameVo> getList() {
            return list;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getExtend_endtime() {
            return extend_endtime;
        }
    }
}
