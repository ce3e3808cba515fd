package com.sy277.app.core.data.repository.login;

import com.google.gson.Gson;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;

import java.util.TreeMap;

/**
 * Repository for registering an account; the phone-code requests are the inherited getCode and
 * mobileLogin.
 */
public class LoginRepository extends BaseRepository {

    public LoginRepository() {
    }

    public void userNameRegister(String username, String password, OnCallback onNetWorkListener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "register");
        params.put("username", username);
        params.put("password", password);
        // reg_type "1" is a registration by user name; the phone login sends "2".
        params.put("reg_type", "1");

        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        UserInfoVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(baseResponseVo)), UserInfoVo.class);
                        vo.setLoginAccount(username);
                        if (null != onNetWorkListener) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                }.addListener(onNetWorkListener)));
    }
}
