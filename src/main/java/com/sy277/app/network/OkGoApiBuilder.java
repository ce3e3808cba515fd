package com.sy277.app.network;

import com.google.gson.Gson;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.model.UserInfoModel;

import java.util.TreeMap;

/**
 * Encodes a request's parameters for the form field "data": the sorted parameters as a JSON
 * object, with the signed-in user's uid and token when the request does not carry its own.
 */
public class OkGoApiBuilder {

    private final Gson gson = new Gson();

    public String createPostData(TreeMap<String, String> params) {
        TreeMap<String, String> data = params == null ? new TreeMap<>() : new TreeMap<>(params);
        UserInfoVo.DataBean user = UserInfoModel.Companion.getInstance().getUserInfo();
        if (user != null && !data.containsKey("uid")) {
            data.put("uid", String.valueOf(user.getUid()));
            data.put("token", user.getToken());
        }
        return gson.toJson(data);
    }
}
