/*
 * Sends a gold top-up request and hands the parsed payment info to the caller's callback.
 * doRecharge fills a sorted parameter map and builds a post body from it. It submits the body
 * through the inherited iApiService and registers the subscription with addDisposable. On success
 * the response is re-read from JSON into a PayInfoVo before the callback sees it.
 */
package com.sy277.app.core.data.repository.user;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;

import java.util.TreeMap;

public class TopUpRepository extends BaseRepository {
    public TopUpRepository() {
    }

    /**
     * 玩家充值
     *
     * @param paytype   支付方式
     * @param amount    金额
     * @param topUpCall topUpCall
     */
    public void doRecharge(String paytype, String amount, final OnCallback topUpCall) {
        // A TreeMap iterates its keys in sorted order, here amount, api, paytype, whatever the
        // insertion order; this same map also selects the request URL and is handed to the
        // subscriber.
        final TreeMap<String, String> map = new TreeMap();
        map.put("api", "pay_gold");
        map.put("paytype", paytype);
        map.put("amount", amount);
        String postBody = createPostData(map);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(map), postBody, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        Gson gson = new Gson();
                        // Round trip: the response is serialized back to JSON, passed through
                        // ZhGsonHelper.converts, then parsed as PayInfoVo; a null callback just
                        // drops the result.
                        PayInfoVo payInfoVo = gson.fromJson(
                                ZhGsonHelper.converts(gson.toJson(baseResponseVo)), new TypeToken<PayInfoVo>() {
                                }.getType());
                        if (topUpCall != null) {
                            topUpCall.onSuccess(payInfoVo);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                }.addListener(topUpCall)));
    }

}
