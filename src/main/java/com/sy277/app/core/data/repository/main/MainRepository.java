/*
 * Fetches data for the app's main screens from the server and hands each result to a caller's
 * OnCallback as a typed model. Each method puts an "api" name and any other parameters into a
 * TreeMap, so they iterate in sorted key order, and builds post data from it with createPostData.
 * It then posts through iApiService with getAesKeyToken, moves delivery to the main thread with
 * RxSchedulers.io_main, and registers the subscription with addDisposable. Simpler endpoints pass
 * the map and a model class to the inherited request helper instead of building their own
 * subscriber.
 */
package com.sy277.app.core.data.repository.main;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.mainpage.FloatItemInfoVo;
import com.sy277.app.core.data.model.message.MessageListVo;
import com.sy277.app.core.data.model.user.NewUserCouponVo;
import com.sy277.app.core.data.model.version.VersionVo;
import com.sy277.app.core.data.repository.invite.InviteRepository;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app1.model.main.OldUserBackVo;
import com.sy277.app1.model.main.PopVo;
import com.sy277.app1.model.main.recommend.CloudGameVo;
import com.sy277.v28.milu.MiluVo;

import java.util.TreeMap;

/**
 * Inherits createPostData, iApiService, getAesKeyToken, addDisposable and request from
 * InviteRepository, so every call here shares that parent's disposable tracking.
 */
public class MainRepository extends InviteRepository {

    public void getAppVersion(OnCallback onNetWorkListener) {
        // When the build is flagged as a package-store build, no request is sent and the callback
        // is never called, so callers must not wait on it.
        if (AppBuildConfig.INSTANCE.getIS_PACKAGE_STORE()) return;

        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "get_version");
        data.put("appid", AppBuildConfig.INSTANCE.getAPP_UPDATE_ID());
        String postData = createPostData(data);
        RxSubscriber<BaseResponseVo> subscribe = new RxSubscriber<BaseResponseVo>(data) {
            @Override
            public void onSuccess(BaseResponseVo data) {
                // The response is serialized back to JSON, run through ZhGsonHelper.converts, then
                // parsed into VersionVo; the same round trip is used in each hand-built subscriber
                // in this class.
                Gson gson = new Gson();
                VersionVo responseVo = gson.fromJson(
                        ZhGsonHelper.converts(gson.toJson(data)),
                        new TypeToken<VersionVo>() {
                        }.getType());
                // The null check lets callers pass no listener and still have the request run.
                if (onNetWorkListener != null)
                    onNetWorkListener.onSuccess(responseVo);
            }

            // This override does nothing; any handling of a failed request is left to what
            // RxSubscriber does with the listener added below.
            @Override
            public void onFailure(String err) {
            }
        }.addListener(onNetWorkListener);
        // The request URL is derived from the same map that is posted, so the "api" entry must be
        // set before this line.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(data), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(subscribe));
    }

    //获取客服消息
    public void getKefuMessageData(String userHash, int kefu_msg_id, OnCallback onNetWorkListener) {
        // The message id is sent as its decimal string, for example 15 becomes "15".
        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "msg_kefumsg");
        data.put("id", String.valueOf(kefu_msg_id));

        String postData = createPostData(data);
        // Unlike the other subscribers here, this one is built from userHash and the api name
        // rather than from the parameter map.
        RxSubscriber<BaseResponseVo> subscribe = new RxSubscriber<BaseResponseVo>(userHash, "msg_kefumsg") {
            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                MessageListVo responseVo = gson.fromJson(
                        ZhGsonHelper.converts(gson.toJson(data)),
                        new TypeToken<MessageListVo>() {
                        }.getType());
                if (onNetWorkListener != null)
                    onNetWorkListener.onSuccess(responseVo);
            }

            @Override
            public void onFailure(String err) {

            }
        }.addListener(onNetWorkListener);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(data), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(subscribe));
    }

    //首页悬浮球
    public void getGameFloatData(OnCallback onNetWorkListener) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "game_icon_best");
        // client_type is always sent as "1"; no caller can change it through this method.
        data.put("client_type", String.valueOf(1));

        String postData = createPostData(data);
        RxSubscriber<BaseResponseVo> subscribe = new RxSubscriber<BaseResponseVo>(data) {
            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                FloatItemInfoVo responseVo = gson.fromJson(
                        ZhGsonHelper.converts(gson.toJson(data)),
                        new TypeToken<FloatItemInfoVo>() {
                        }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(responseVo);
                }
            }

            @Override
            public void onFailure(String err) {

            }
        }.addListener(onNetWorkListener);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(data), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(subscribe));
    }

    //米鲁首页
    public void getMiluData(OnCallback onNetWorkListener) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "milu_index");
        // Delegates building, posting and parsing to the inherited request helper, which is given
        // MiluVo as the model class.
        request(data, MiluVo.class, onNetWorkListener);
    }

    //获取新用户优惠券信息
    public void getNewUserCoupon(OnCallback onNetWorkListener) {
        TreeMap<String, String> data = new TreeMap<>();
        // Sends no parameters besides the api name, so the result depends only on the session
        // carried by the request.
        data.put("api", "new_reg_pop");

        String postData = createPostData(data);
        RxSubscriber<BaseResponseVo> subscribe = new RxSubscriber<BaseResponseVo>(data) {
            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                NewUserCouponVo vo = gson.fromJson(
                        ZhGsonHelper.converts(gson.toJson(data)),
                        new TypeToken<NewUserCouponVo>() {
                        }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(vo);
                }
            }

            @Override
            public void onFailure(String err) {

            }
        }.addListener(onNetWorkListener);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(data), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(subscribe));
    }

    //判断可否领取老用户回归奖励
    public void getOldUserBackReward(OnCallback onNetWorkListener) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "userrecall_vip_mt");
        // The flag mt_v2 is fixed at "1", and the reply is parsed into OldUserBackVo, which the
        // caller reads to decide whether the reward can be claimed.
        data.put("mt_v2", "1");

        String postData = createPostData(data);
        RxSubscriber<BaseResponseVo> subscribe = new RxSubscriber<BaseResponseVo>(data) {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                Gson gson = new Gson();
                OldUserBackVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(responseVo))
                        , new TypeToken<OldUserBackVo>() {
                        }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(vo);
                }
            }

            @Override
            public void onFailure(String err) {

            }
        }.addListener(onNetWorkListener);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(data), postData, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(subscribe));
    }

    //领取老用户回归奖励
    public void getOldUserReward(Context context, String recordId) {
        // Takes no callback: the outcome is shown to the user directly as a toast on the given
        // context.
        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "userrecall_receive");
        // recordId is passed through unchanged.
        data.put("mt_record_id", recordId);

        String postData = createPostData(data);
        RxSubscriber<BaseResponseVo> subscribe = new RxSubscriber<BaseResponseVo>(data) {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                Gson gson = new Gson();
                BaseVo vo = gson.fromJson(
                        ZhGsonHelper.converts(gson.toJson(responseVo)),
                        new TypeToken<BaseVo>() {
                        }.getType());
                // A null parse result shows nothing; otherwise isStateOK picks between the success
                // toast and a toast with the server's message.
                if (vo != null) {
                    if (vo.isStateOK()) {
                        ToastT.success(context, "领取成功");
                    } else {
                        ToastT.error(context, vo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String err) {

            }
        };
        // The context given to this method is kept by the subscriber until the request finishes or
        // the disposable is cleared.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(data), postData, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(subscribe));
    }

    //首页弹窗
    public void showDialog(OnCallback onNetWorkListener) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "app_pop_v2");
        String postData = createPostData(data);
        RxSubscriber<BaseResponseVo> subscribe = new RxSubscriber<BaseResponseVo>(data) {
            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                // The reply is parsed into PopVo; whether and how a dialog is shown is left to the
                // callback.
                PopVo responseVo = gson.fromJson(
                        ZhGsonHelper.converts(gson.toJson(data)),
                        new TypeToken<PopVo>() {
                        }.getType());
                if (onNetWorkListener != null)
                    onNetWorkListener.onSuccess(responseVo);
            }

            @Override
            public void onFailure(String err) {
            }
        }.addListener(onNetWorkListener);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(data), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(subscribe));
    }

    //云游戏页
    public void getCloudGameData(OnCallback onNetWorkListener) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "cloud_game_index");
        // Delegates to request with CloudGameVo as the model class, in the same way as the Milu
        // request.
        request(data, CloudGameVo.class, onNetWorkListener);
    }

    //云游戏精选列表, 每页24个
    public void getCloudGameList(int page, OnCallback onNetWorkListener) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "cloud_game_list");
        // The page number is sent as its decimal string, for example page 2 becomes "2".
        data.put("page", String.valueOf(page));
        // Page size is fixed at 24 per request, so page n covers items 24*(n-1)+1 to 24*n, for
        // example page 2 covers items 25 to 48.
        data.put("pagecount", "24");
        // Parsed into GameListVo through the inherited request helper.
        request(data, GameListVo.class, onNetWorkListener);
    }
}
