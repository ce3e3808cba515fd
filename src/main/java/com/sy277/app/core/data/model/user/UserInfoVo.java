package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;

public class UserInfoVo extends BaseVo {

    private DataBean data;

    /** The account the user typed to sign in or register; set by the request, not sent by the server. */
    private String loginAccount;

    public DataBean getData() {
        return data;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public static class DataBean {
        private int uid;
        private String username;
        private String token;
        private String user_nickname;
        private String user_icon;
        private String tgid;
        private int integral;
        private String mobile;
        private String real_name;
        private String idcard;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getTgid() {
            return tgid;
        }

        public int getIntegral() {
            return integral;
        }

        public String getMobile() {
            return mobile;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
