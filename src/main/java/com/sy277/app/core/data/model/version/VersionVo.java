package com.sy277.app.core.data.model.version;

import com.sy277.app.core.data.model.BaseResponseVo;

public class VersionVo extends BaseResponseVo<VersionVo.DataBean> {

    public static class DataBean {
        private String version_name;
        private String content;
        private String url;

        public String getVersion_name() {
            return version_name;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
