/*
 * Wraps user-account API calls: currency records, benefit lists, nickname and avatar changes,
 * gift-code exchange and its record, an extend-function entry, the unused coupon count and an
 * announcement list. Each method fills a TreeMap with an api name and its parameters and builds a
 * request body from it. It submits through the inherited iApiService and registers the
 * subscription with addDisposable. In onSuccess it re-reads the response into a method-specific
 * model and passes that to the caller's OnCallback. The avatar upload sends a multipart request
 * instead of a plain post body, and only getCurrencyListData posts page-state events.
 */
package com.sy277.app.core.data.repository.user;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.config.Constants;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.activity.ActivityInfoListVo;
import com.sy277.app.core.data.model.user.CurrencyListVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app1.model.exchange.ExchangeListVo;
import com.sy277.app1.model.exchange.ExchangeVo;
import com.sy277.app1.model.me.CouponNumVo;
import com.sy277.app1.model.me.ExtendsVo;
import com.sy277.v30.welfare.WelfareDataVo;

import java.io.File;
import java.util.TreeMap;

public class UserRepository extends BaseRepository {

    public UserRepository() {
    }

    /**
     * 货币记录
     *
     * @param type  记录类型
     * @param lCall 回调
     */
    public void getCurrencyListData(final int type, final OnCallback lCall) {
        // Keys iterate in sorted order (api, type); type is sent as its decimal string, so type 3
        // becomes "3", and the same string later tags the page-state events.
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "gold_record");
        map.put("type", String.valueOf(type));
        String postBody = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postBody, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    protected void onNoNetWork() {
                        // The default no-network handling runs first, then state "1" is posted
                        // under the currency key, so a page for type 3 receives ("3", "1").
                        super.onNoNetWork();
                        showPageState(Constants.EVENT_KEY_USER_CURRENCY_STATE, String.valueOf(type), "1");
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        // Serializes the BaseResponseVo back to JSON, runs it through
                        // ZhGsonHelper.converts, then parses it as CurrencyListVo; the anonymous
                        // TypeToken subclass carries the target type into fromJson.
                        Gson gson = new Gson();
                        CurrencyListVo currencyListVo = gson.fromJson(
                                ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<CurrencyListVo>() {
                                }.getType());
                        // With a null callback the parsed list is dropped, but the state below is
                        // still posted.
                        if (lCall != null) {
                            lCall.onSuccess(currencyListVo);
                        }
                        // State "4" is posted only after the callback returns, so anything
                        // reacting to the event runs after the caller already holds the data.
                        showPageState(Constants.EVENT_KEY_USER_CURRENCY_STATE, String.valueOf(type), "4");
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // A failure posts state "2" for the same type string, and no callback
                        // method is called here.
                        showPageState(Constants.EVENT_KEY_USER_CURRENCY_STATE, String.valueOf(type), "2");
                    }
                }.addListener(lCall)));
    }


    /**
     * 福利列表
     *
     * @param type  类型
     * @param lCall 回调
     */
    public void getBenefitListData(final int type, final OnCallback lCall) {
        final TreeMap<String, String> map = new TreeMap();
        map.put("api", "benefits_list");
        map.put("type", String.valueOf(type));

        String postBody = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postBody, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    // This override only defers to the default handling, so unlike the currency
                    // list no page state is posted for benefits.
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        // Same JSON round trip as the other methods, with WelfareDataVo as the
                        // target.
                        WelfareDataVo vo = gson.fromJson(
                                ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<WelfareDataVo>() {
                                }.getType());
                        if (lCall != null) {
                            lCall.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                }.addListener(lCall)));
    }


    //修改用户昵称
    public void modifyNickName(String nickname, final OnCallback lCall) {
        final TreeMap<String, String> map = new TreeMap<>();
        // The nickname is sent exactly as given; no trimming or length check happens here.
        map.put("api", "user_nick_apply");
        map.put("nickname", nickname);
        String postBody = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postBody, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        // Only a BaseVo comes back, so the caller sees the result status rather
                        // than the updated profile.
                        BaseVo baseVo = gson.fromJson(
                                ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<BaseVo>() {
                                }.getType());
                        if (lCall != null) {
                            lCall.onSuccess(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                }.addListener(lCall)));
    }

    /**
     * 上传用户头像
     *
     * @param file_path 用户头像文件
     * @param lCall     回调
     */
    public void uploadUserIcon(File file_path, final OnCallback lCall) {
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "user_icon_apply");
        // The form body carries only the api name; the image travels separately as a multipart
        // part.
        String postBody = createPostData(map);
        TreeMap<String, File> fileTreeMap = new TreeMap<>();
        // The file is keyed upload_user_icon in its own TreeMap, which createPostPicPartData turns
        // into the part list.
        fileTreeMap.put("upload_user_icon", file_path);
        // Unlike the other calls, this goes through postClaimDataWithPic, wraps the body with
        // createPostPicData and takes its token from createAESToken rather than getAesKeyToken.
        addDisposable(iApiService
                .postClaimDataWithPic(URL.getHttpRequestApi(map), createPostPicData(postBody), createAESToken(),
                        createPostPicPartData(fileTreeMap))
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        BaseVo baseVo = gson.fromJson(
                                ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<BaseVo>() {
                                }.getType());
                        if (lCall != null) {
                            lCall.onSuccess(baseVo);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                }.addListener(lCall)));
    }


    /**
     * Submits a gift code for redemption and hands the parsed ExchangeVo to the callback.
     */
    public void exchangeActivate(String code_v, final OnCallback lCall) {
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "user_exchange_gift_code");
        // String concatenation turns a null code into the literal text "null" instead of throwing.
        map.put("code_v", "" + code_v);
        String postBody = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postBody, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        ExchangeVo exchangeVo = gson.fromJson(
                                ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<ExchangeVo>() {
                                }.getType());
                        if (lCall != null) {
                            lCall.onSuccess(exchangeVo);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                }.addListener(lCall)));
    }

    /**
     * Fetches the caller's gift-code redemption record; no paging parameters are sent, so the
     * server decides how much is returned.
     */
    public void exchangeList(final OnCallback lCall) {
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "user_gift_code_record");
        String postBody = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postBody, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        ExchangeListVo exchangeListVo = gson.fromJson(
                                ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<ExchangeListVo>() {
                                }.getType());
                        if (lCall != null) {
                            lCall.onSuccess(exchangeListVo);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                }.addListener(lCall)));
    }

    /**
     * 获取扩展功能列表
     */
    public void getExtendsInfo(final OnCallback lCall) {
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "get_extend_list");
        map.put("e_id", "43");// 拿id为43的功能
        String postBody = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postBody, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        // The parsed ExtendsVo describes the single requested entry, and a null
                        // callback discards it.
                        ExtendsVo extendsVo = gson.fromJson(
                                ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<ExtendsVo>() {
                                }.getType());
                        if (lCall != null) {
                            lCall.onSuccess(extendsVo);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                }.addListener(lCall)));
    }

    /**
     * 获取未使用代金券数量
     */
    public void getCouponCount(final OnCallback lCall){
        final TreeMap<String,String > map = new TreeMap();
        map.put("api","coupon_record");
        // Both filter keys ask for unused coupons only, with need_count set to "1", and the reply
        // is parsed as CouponNumVo.
        map.put("list_type","unused");
        map.put("need_count","1");
        String postBody = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map),postBody,getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map){

                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        CouponNumVo couponNumVo = gson.fromJson(
                                ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<CouponNumVo>() {
                                }.getType());
                        if (lCall != null) {
                            lCall.onSuccess(couponNumVo);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                }.addListener(lCall)));
    }

  /*
  * 获取停服列表
  * */
  public void getStopServiceList(final OnCallback lCall){
      final TreeMap<String , String> map = new TreeMap();
      map.put("api","gonggao_list");
      // Page and page size are fixed at 1 and 12, so only the first twelve announcements are ever
      // requested by this method.
      map.put("page","1");
      map.put("pagecount","12");
      String postBody = createPostData(map);
      addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map),postBody,getAesKeyToken())
              .compose(RxSchedulers.io_main())
              .subscribeWith(new RxSubscriber<BaseResponseVo>(map){

                  // Defers to the default no-network handling; no page state is posted for this
                  // list.
                  @Override
                  protected void onNoNetWork() {
                      super.onNoNetWork();
                  }

                  @Override
                  public void onSuccess(BaseResponseVo baseResponseVo) {
                      Gson gson = new Gson();
                      // The announcement list is parsed into ActivityInfoListVo through the same
                      // converts round trip before reaching the callback.
                      ActivityInfoListVo activityInfoListVo = gson.fromJson(
                              ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<ActivityInfoListVo>() {
                              }.getType());
                      if (lCall != null) {
                          lCall.onSuccess(activityInfoListVo);
                      }
                  }

                  @Override
                  public void onFailure(String errMsg) {

                  }
              }.addListener(lCall)));
    }
}
