package com.sy277.app1.model.search;

import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app1.model.main.recommend.ZDYItem;

import java.util.List;

/**
 * The search page's suggestions: hot words, words to try, and the custom entries.
 */
public class SearchHotVo extends BaseResponseVo<SearchHotVo.DataBean> {

    public static class DataBean {
        private List<String> hot;
        private List<String> guess;
        private List<ZDYItem> zdy;

        public List<String> getHot() {
            return hot;
        }

        public List<String> getGuess() {
            return guess;
        }

        public List<ZDYItem> getZdy() {
            return zdy;
        }
    }
}
