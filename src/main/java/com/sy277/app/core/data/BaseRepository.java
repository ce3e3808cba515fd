/*
 * Shared base for data repositories. Each request method puts an "api" name and its arguments into
 * a TreeMap, encodes the map with okGoApiBuilder, and posts it through iApiService along with the
 * app's AES token. Replies arrive on the main thread through RxSchedulers.io_main(). The
 * BaseResponseVo is serialized back to JSON and parsed into the concrete model for that call.
 * Results go to an OnCallback, to LiveBus or EventBus, or into UserInfoModel and MMKV. The
 * constructor must have set up both shared fields before any request method runs, and
 * refreshApiService swaps the service for calls made afterwards.
 */
package com.sy277.app.core.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mvvm.base.AbsRepository;
import com.mvvm.event.LiveBus;
import com.mvvm.http.HttpHelper;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.BaseApp;
import com.sy277.app.config.Constants;
import com.sy277.app.config.InviteConfig;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.UserIntegralVo;
import com.sy277.app.core.data.model.share.InviteDataVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.user.VerificationCodeVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.inner.OnResponseListener;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.network.IApiService;
import com.sy277.app.network.OkGoApiBuilder;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses add their own endpoints on top of the helpers here, usually through request() or the
 * same TreeMap, encode and post pattern.
 */
public class BaseRepository extends AbsRepository {
    private final static String TAG = "BaseRepository";

    /**
     * Builds the service from HttpHelper against the current URL.getHttpUrl() and creates a fresh
     * OkGoApiBuilder. Every request helper below dereferences both fields.
     */
    public BaseRepository() {
        if (null == iApiService) {
            iApiService = HttpHelper.getInstance().create(URL.getHttpUrl(), IApiService.class);
        }
        okGoApiBuilder = new OkGoApiBuilder();
    }

    /**
     * Rebuilds the service against whatever URL.getHttpUrl() returns now. Observables already
     * created from the old instance are not rebuilt; only later calls use the new one.
     */
    @Override
    public void refreshApiService() {
        iApiService = HttpHelper.getInstance().reCreate(URL.getHttpUrl(), IApiService.class);
    }

    /**
     * Same as the tagged overload with a null tag, so LiveBus routes by key alone.
     */
    protected void sendData(Object key, Object data) {
        sendData(key, null, data);
    }

    /**
     * Observers registered on LiveBus for this key and tag receive the data.
     */
    protected void sendData(Object key, String tag, Object data) {
        LiveBus.getDefault().postEvent(key, tag, data);
    }

    /**
     * Untagged form; the page-state key becomes the page itself.
     */
    protected void showPageState(Object key, String state) {
        postPageState(key, null, state);
    }

    protected void showPageState(Object key, String tag, String state) {
        postPageState(key, tag, state);
    }

    /**
     * The EventBus key is the page followed by the tag when the tag is non-empty; page "Home" with
     * tag "1" gives "Home1". With a null or empty tag, page is cast to String, so a non-String
     * page then fails with ClassCastException. The state travels under event code 80000 inside an
     * EventCenter.
     */
    protected void postPageState(Object page, String tag, String state) {
        String key = !TextUtils.isEmpty(tag) ? page + tag : (String) page;
        EventCenter<String> eventCenter = new EventCenter<>(80000, key, state);
        EventBus.getDefault().post(eventCenter);
    }

    /**
     * Passed as the last argument of every postClaimData call in this class.
     */
    public String getAesKeyToken() {
        return BaseApp.instance().getAesToken();
    }

    /**
     * Set in the constructor and used by createPostData to encode every parameter map.
     */
    public OkGoApiBuilder okGoApiBuilder;

    /**
     * Shared by all Rx request methods; refreshApiService replaces it.
     */
    public IApiService iApiService;

    /**
     * A TreeMap hands its keys to the builder in sorted order, so the same parameters always reach
     * the encoder in the same sequence.
     */
    public String createPostData(TreeMap<String, String> params) {
        return okGoApiBuilder.createPostData(params);
    }

    /**
     * Wraps a plain string as a text/plain body for multipart upload calls.
     */
    protected RequestBody createPostPicData(String data) {
        return RequestBody.create(MediaType.parse("text/plain"), data);
    }

    /**
     * The AES token as a text/plain body, for multipart calls that cannot take it as a plain
     * string argument.
     */
    protected RequestBody createAESToken() {
        return RequestBody.create(MediaType.parse("text/plain"), getAesKeyToken());
    }

    /**
     * Makes one form-data part per map entry. The form field name is the map key and the filename
     * comes from File.getName(). Parts follow the TreeMap's sorted key order. An empty map gives
     * an empty list, and a null File value throws a NullPointerException.
     */
    protected List<MultipartBody.Part> createPostPicPartData(TreeMap<String, File> filesMap) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        Set<String> set = filesMap.keySet();
        for (String key : set) {
            File file = filesMap.get(key);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
            parts.add(body);
        }
        return parts;
    }

    /**
     * Requests a verification code for the given mobile number. is_check is sent as its decimal
     * string, so 1 becomes "1". The listener receives a VerificationCodeVo.
     */
    public void getCode(String mobile, int is_check, OnCallback onNetWorkListener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "get_code");
        params.put("mobile", mobile);
        params.put("is_check", String.valueOf(is_check));

        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        // The generic BaseResponseVo is turned back into JSON and passed through
                        // ZhGsonHelper.converts. Gson then parses the result into the concrete
                        // model type the caller expects.
                        Gson gson = new Gson();
                        final Type type = new TypeToken<VerificationCodeVo>() {
                        }.getType();
                        VerificationCodeVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(baseResponseVo)), type);

                        // A null listener is allowed; the parsed reply is simply dropped.
                        if (null != onNetWorkListener) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                }.addListener(onNetWorkListener)));
    }

    /**
     * Logs in with a mobile number and SMS code, with reg_type fixed at "2". The listener receives
     * the reply as a UserInfoVo and nothing is stored here; the caller does that.
     */
    public void mobileLogin(String mobile, String code, OnCallback onNetWorkListener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "mobile_code_auto_login");
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("reg_type", "2");

        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        final Type type = new TypeToken<UserInfoVo>() {
                        }.getType();
                        UserInfoVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(baseResponseVo)), type);

                        if (null != onNetWorkListener) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                }.addListener(onNetWorkListener)));
    }

    /**
     * Sends uid and token to the user_shield api and hands the listener a BaseVo.
     */
    public void destroyUser(String uid, String token, OnCallback onNetWorkListener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "user_shield");
        params.put("uid", uid);
        params.put("token", token);

        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        final Type type = new TypeToken<BaseVo>() {
                        }.getType();
                        BaseVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(baseResponseVo)), type);

                        if (null != onNetWorkListener) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                }.addListener(onNetWorkListener)));
    }

    /**
     * Fetches the user profile with no callback. Results reach callers only through MMKV,
     * UserInfoModel, LiveBus and EventBus.
     */
    public void getUserInfo(int uid, String token, String username) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "get_userinfo");
        params.put("uid", String.valueOf(uid));
        params.put("token", token);
        iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        String json = gson.toJson(baseResponseVo);
                        // The raw reply JSON is cached under "CACHE_USER_INFO" before the state
                        // check, so even a failed reply overwrites the cache.
                        MMKV mmkv = MMKV.defaultMMKV();
                        mmkv.putString("CACHE_USER_INFO", json);
                        final Type type = new TypeToken<UserInfoVo>() {}.getType();
                        UserInfoVo vo = gson.fromJson(json, type);
                        if (null != vo) {
                            // Only a reply with OK state and non-null data updates the session.
                            // uid, username and token in the bean are overwritten with the
                            // caller's arguments.
                            if (vo.isStateOK() && vo.getData() != null) {
                                UserInfoVo.DataBean userInfoBean = vo.getData();
                                userInfoBean.setUid(uid);
                                userInfoBean.setUsername(username);
                                userInfoBean.setToken(token);
                                // login runs before both broadcasts, so observers that read
                                // UserInfoModel already see the new bean. LiveBus observers and
                                // EventBus subscribers of DataBean each receive the same object.
                                UserInfoModel.Companion.getInstance().login(userInfoBean);
                                sendData(Constants.EVENT_KEY_REFRESH_USERINFO_DATA, userInfoBean);
                                EventBus.getDefault().post(userInfoBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                });
    }

    /**
     * Same request as getUserInfo, but it uses login(bean, false), skips the MMKV cache, and posts
     * no EventBus event. The callback gets the parsed UserInfoVo whatever its state.
     */
    public void getUserInfoWithoutNotification(int uid, String token, String username, OnCallback onCallback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "get_userinfo");
        params.put("uid", String.valueOf(uid));
        params.put("token", token);
        iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        final Type type = new TypeToken<UserInfoVo>() {}.getType();
                        // Unlike most methods here, the JSON is parsed directly, without
                        // ZhGsonHelper.converts.
                        UserInfoVo vo = gson.fromJson(gson.toJson(baseResponseVo), type);
                        if (vo.isStateOK() && vo.getData() != null) {
                            UserInfoVo.DataBean userInfoBean = vo.getData();
                            userInfoBean.setUid(uid);
                            userInfoBean.setUsername(username);
                            userInfoBean.setToken(token);
                            UserInfoModel.Companion.getInstance().login(userInfoBean, false);
                        }
                        // Sent even when the reply is not OK, so observers then get whatever user
                        // info UserInfoModel already held.
                        sendData(Constants.EVENT_KEY_REFRESH_USERINFO_DATA, UserInfoModel.Companion.getInstance().getUserInfo());

                        if (null != onCallback)
                            onCallback.onSuccess(vo);
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                }.addListener(onCallback));
    }

    /**
     * Runs the user-info request through OkGo instead of iApiService. The encoded parameters go in
     * a single "data" form field to URL.getHttpUrl(), with no AES token argument. The listener
     * gets the raw JSON string, or null on error.
     */
    public void getUserInfoCallBack(int uid, String token, String username, OnResponseListener onResponseListener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "get_userinfo");
        params.put("uid", String.valueOf(uid));
        params.put("token", token);
        String encodeStr = createPostData(params);

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("data", encodeStr);
        OkGo.<String>post(URL.getHttpUrl()).params(treeMap).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (null != response) {
                    Gson gson = new Gson();
                    String json = response.body();
                    final Type type = new TypeToken<UserInfoVo>() {}.getType();
                    UserInfoVo vo = gson.fromJson(json, type);
                    // Guarded against a null parse, unlike getUserInfoWithoutNotification. The
                    // session is updated only for an OK reply that carries data.
                    if (vo != null && vo.isStateOK() && vo.getData() != null) {
                        UserInfoVo.DataBean userInfoBean = vo.getData();
                        userInfoBean.setUid(uid);
                        userInfoBean.setUsername(username);
                        userInfoBean.setToken(token);
                        UserInfoModel.Companion.getInstance().login(userInfoBean);
                    }

                    // The raw body is passed on whether or not the state was OK, so the listener
                    // has to check it itself.
                    if (null != onResponseListener)
                        onResponseListener.onData(json);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // null is the only failure signal the listener receives.
                if (null != onResponseListener)
                    onResponseListener.onData(null);
            }
        });
    }

    /**
     * Sends only the api name and gives the listener a UserIntegralVo parsed without
     * ZhGsonHelper.converts.
     */
    public void getUserIntegral(OnCallback onNetWorkListener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "get_user_integral");
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        final Type type = new TypeToken<UserIntegralVo>() {
                        }.getType();
                        UserIntegralVo vo = gson.fromJson(gson.toJson(baseResponseVo), type);
                        if (null != onNetWorkListener) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                }.addListener(onNetWorkListener)));
    }

    /**
     * invite_type is read from InviteConfig at call time. Instead of a listener, the result goes
     * out on EventBus as an EventCenter with code 20010 and the page string, so subscribers can
     * pick out events meant for their page.
     */
    public void getShareData(String page) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "invite_data");
        params.put("invite_type", String.valueOf(InviteConfig.invite_type));
        String postData = createPostData(params);

        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), postData, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        final Type type = new TypeToken<InviteDataVo>() {
                        }.getType();
                        InviteDataVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(baseResponseVo)), type);
                        EventCenter<InviteDataVo> eventCenter = new EventCenter<>(20010, page, vo);
                        EventBus.getDefault().post(eventCenter);
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                }));
    }

    /**
     * Callback overload using a different api, user_invite_page. It parses into the same
     * InviteDataVo type as the page-based version.
     */
    public void getShareData(OnCallback onNetWorkListener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "user_invite_page");
        String postData = createPostData(params);

        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), postData, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        final Type type = new TypeToken<InviteDataVo>() {
                        }.getType();
                        InviteDataVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(baseResponseVo)), type);
                        if (null != onNetWorkListener) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                }.addListener(onNetWorkListener)));
    }

    /**
     * typeid is turned into text by string concatenation, so 3 becomes "3". The listener receives
     * a BaseVo.
     */
    public void getPlusPtb(int typeid, OnCallback onNetWorkListener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "get_vip_ptb");
        params.put("typeid", "" + typeid);
        String postData = createPostData(params);

        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), postData, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        final Type type = new TypeToken<BaseVo>() {
                        }.getType();
                        BaseVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(baseResponseVo)), type);
                        if (null != onNetWorkListener) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                }.addListener(onNetWorkListener)));
    }

    /**
     * Posts a request and hands the listener the reply parsed into the given model.
     */
    protected void request(TreeMap<String, String> params, Type model, OnCallback onNetWorkListener) {
        // model is usually built with a TypeToken, for example new
        // TypeToken<UserInfoVo>(){}.getType(). Because the parsed value reaches the listener as a
        // plain Object, the listener must cast it back to that type.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        // Same JSON round trip as the dedicated methods. If the reply does not
                        // match model, Gson throws inside onSuccess rather than returning null.
                        Object vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(baseResponseVo)), model);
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
