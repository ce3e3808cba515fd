package com.sy277.app1.model.rebate;

import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.rebate.RebateInfoVo;

import java.util.List;

/**
 * The self-service rebate list: the user's own games and a page of popular ones.
 */
public class RebateGameListVo extends BaseResponseVo<RebateGameListVo.DataBean> {

    public static class DataBean {
        private List<RebateInfoVo> my_rebate;
        private List<RebateInfoVo> rebate_gamelist;

        public List<RebateInfoVo> getMy_rebate() {
            return my_rebate;
        }

        public List<RebateInfoVo> getRebate_gamelist() {
            return rebate_gamelist;
        }
    }
}
