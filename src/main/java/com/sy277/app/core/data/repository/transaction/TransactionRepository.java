/*
 * Sends trade-related requests to the server and hands each parsed reply to an OnCallback. Every
 * network method fills a TreeMap of parameters tagged with an "api" name and builds post data from
 * it. It posts that data through iApiService with a token and runs the call through
 * RxSchedulers.io_main, then registers the subscription with addDisposable. On success the generic
 * BaseResponseVo is turned back into JSON with Gson, passed through ZhGsonHelper.converts and
 * parsed into the concrete value object for that endpoint. getTransactionList differs: it reads
 * bundled asset JSON on the calling thread instead of making a request.
 */
package com.sy277.app.core.data.repository.transaction;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.BaseApp;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.transaction.GameXhInfoVo;
import com.sy277.app.core.data.model.transaction.PayBeanVo;
import com.sy277.app.core.data.model.transaction.TradeAuditGoodListVo;
import com.sy277.app.core.data.model.transaction.TradeGoodDetailInfoVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoListVo;
import com.sy277.app.core.data.model.transaction.TradeGoodListVo;
import com.sy277.app.core.data.model.transaction.TradePayDataVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

/**
 * createPostData, getAesKeyToken, createAESToken, createPostPicData, createPostPicPartData,
 * addDisposable and iApiService are used unqualified and no static imports are present, so they
 * come from BaseRepository; all methods share that inherited state.
 */
public class TransactionRepository extends BaseRepository {

    /**
     * 获取交易商品列表
     */
    public void getTradeGoodList(TreeMap<String, String> treeMap, final OnCallback onNetWorkListener) {
        // A null map is replaced so callers may omit filters; a non-null map is mutated in place,
        // so the caller's own map gains the "api" entry.
        if (treeMap == null) treeMap = new TreeMap<>();
        // The "api" entry must be in the map before both createPostData and URL.getHttpRequestApi
        // run, because each reads the same map to build its part of the request.
        treeMap.put("api", "trade_goods_list_v2");
        String postData = createPostData(treeMap);
        // The subscription is kept through addDisposable so it can be disposed with the
        // repository, and io_main runs the request on a background scheduler and delivers the
        // result on the main thread.
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                // The reply arrives as the generic BaseResponseVo, so it is serialized back to
                // JSON to be reparsed as the endpoint's own type.
                Gson gson = new Gson();
                String jsonStr = gson.toJson(vo);
                // The JSON text passes through ZhGsonHelper.converts before parsing, so the value
                // object is built from the converted text rather than the raw reply.
                jsonStr = ZhGsonHelper.converts(jsonStr);
                TradeGoodListVo tradeGoodListVo = gson.fromJson(jsonStr, new TypeToken<TradeGoodListVo>() {
                }.getType());
                // The callback is optional; with a null listener the reply is parsed and then
                // discarded.
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(tradeGoodListVo);
                }
            }

            // onFailure does nothing here; the same callback is also handed to the subscriber
            // through addListener, so any error reporting to the caller depends on RxSubscriber.
            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 检查权限
     */
    public void checkTransaction(final OnCallback onNetWorkListener) {
        // A fresh map is built, so this check carries only the "api" name and no caller
        // parameters.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "trade_add_check");
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                // The JSON round trip is done in one expression here, and the reply is read only
                // as a BaseVo, the plain status shape.
                BaseVo baseVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<BaseVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(baseVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 搜索游戏
     */
    public void searchGame(TreeMap<String, String> treeMap, final OnCallback onNetWorkListener) {
        // Uses the same null-map rule as the list request, so the caller's search filters travel
        // with the "gamelist" api name.
        if (treeMap == null) treeMap = new TreeMap<>();
        treeMap.put("api", "gamelist");
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(vo);
                jsonStr = ZhGsonHelper.converts(jsonStr);
                // The reply is parsed as a GameListVo, the same type that getTransactionGame
                // produces.
                GameListVo gameListVo = gson.fromJson(jsonStr, new TypeToken<GameListVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(gameListVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 获取交易商品详情
     */
    public void getTradeGoodDetail(String gid, String type, final OnCallback onNetWorkListener) {
        // The detail request always carries gid, while type is added only when the caller supplies
        // one.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "trade_goods_info");
        treeMap.put("gid", gid);
        // TextUtils.isEmpty is true for both null and "", so type "" leaves the map with just
        // "api" and "gid", and type "1" adds a third entry.
        if (!TextUtils.isEmpty(type)) {
            treeMap.put("type", type);
        }
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(vo);
                jsonStr = ZhGsonHelper.converts(jsonStr);
                // The detail reply is parsed into TradeGoodDetailInfoVo, a richer shape than the
                // BaseVo used by the action endpoints.
                TradeGoodDetailInfoVo tradeGoodDetailInfoVo = gson.fromJson(jsonStr, new TypeToken<TradeGoodDetailInfoVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(tradeGoodDetailInfoVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 下线交易商品
     */
    public void offLineTradeGood(String gid, final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Taking a good offline needs only its gid, and the reply is read as a plain BaseVo
        // status.
        treeMap.put("api", "trade_goods_off");
        treeMap.put("gid", gid);
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                BaseVo baseVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<BaseVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(baseVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 删除交易商品
     */
    public void deleteTradeRecord(String gid, final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Deleting uses the same gid-only request shape as the offline and cancel actions and
        // differs only in the api name.
        treeMap.put("api", "trade_goods_del");
        treeMap.put("gid", gid);
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                BaseVo baseVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<BaseVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(baseVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 取消交易的商品
     */
    public void cancelTradeGoods(String gid, final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Cancelling a listed good follows the gid-only pattern; the reply is a status BaseVo, not
        // a payment object.
        treeMap.put("api", "trade_goods_cancel");
        treeMap.put("gid", gid);
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                BaseVo baseVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<BaseVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(baseVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 购买交易的商品
     */
    public void buyTradeGood(String gid, int type, String currencyCode, final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // TreeMap keeps keys sorted, so whatever the put order, iteration yields api,
        // currency_code, gid, pay_type.
        treeMap.put("api", "trade_goods_order");
        treeMap.put("gid", gid);
        treeMap.put("currency_code", currencyCode);
        // The int pay type is sent as text, so type 2 becomes "2".
        treeMap.put("pay_type", String.valueOf(type));
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(vo);
                jsonStr = ZhGsonHelper.converts(jsonStr);
                // The order reply is parsed as PayBeanVo, the payment data the caller needs to
                // continue paying.
                PayBeanVo payBeanVo = gson.fromJson(jsonStr, new TypeToken<PayBeanVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(payBeanVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 取消支付订单
     */
    public void cancelTradePayOrder(String orderid, final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Cancelling payment is keyed by orderid rather than gid, yet the reply is parsed as
        // PayBeanVo like the order request.
        treeMap.put("api", "trade_pay_cancel");
        treeMap.put("orderid", orderid);
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(vo);
                jsonStr = ZhGsonHelper.converts(jsonStr);
                PayBeanVo payBeanVo = gson.fromJson(jsonStr, new TypeToken<PayBeanVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(payBeanVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 获取交易码
     */
    public void getTradeCode(String gameid, final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The code request is keyed by gameid, and the reply is only a status BaseVo.
        treeMap.put("api", "trade_get_code");
        treeMap.put("gameid", gameid);
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                BaseVo baseVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<BaseVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(baseVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }


    /**
     * 出售小号
     */
    public void transactionSell(TreeMap<String, String> treeMap, TreeMap<String, File> fileMap, final OnCallback onNetWorkListener) {
        // Unlike the other requests, the map is used exactly as passed: no null substitution and
        // no "api" entry is added here, so the caller's map must already hold every parameter the
        // post data and URL need.
        String postData = createPostData(treeMap);
        // Files go out as a multipart request: the post data is wrapped by createPostPicData, each
        // file in fileMap becomes a part through createPostPicPartData, and the token comes from
        // createAESToken instead of getAesKeyToken.
        addDisposable(iApiService.postClaimDataWithPic(
                URL.getHttpRequestApi(treeMap),
                createPostPicData(postData),
                createAESToken(),
                createPostPicPartData(fileMap)
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                BaseVo baseVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<BaseVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(baseVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }


    /**
     * 出售小号所需游戏列表
     */
    public void getTransactionGame(final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Lists the games the user can sell accounts from; no parameters beyond the api name are
        // sent.
        treeMap.put("api", "trade_user_game");
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                // Parsed as a GameListVo, the same shape returned by searchGame.
                GameListVo gameListVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<GameListVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(gameListVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 出售小号所需小号列表
     */
    public void getTransactionGameXh(String gameid, final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The account list is scoped to one game through gameid, normally an id taken from the
        // getTransactionGame reply.
        treeMap.put("api", "trade_user_xhlist");
        treeMap.put("gameid", gameid);
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                // The reply is parsed into GameXhInfoVo rather than a list type shared with other
                // endpoints.
                GameXhInfoVo gameXhInfoVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<GameXhInfoVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(gameXhInfoVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 交易记录列表
     */
    public void getTradeRecordList(TreeMap<String, String> treeMap, final OnCallback onNetWorkListener) {
        // A null map is replaced as in getTradeGoodList, but this request uses the
        // "trade_goods_list" api name and a different reply type.
        if (treeMap == null) treeMap = new TreeMap<>();
        treeMap.put("api", "trade_goods_list");
        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(vo);
                jsonStr = ZhGsonHelper.converts(jsonStr);
                // Record lists are parsed into TradeGoodInfoListVo, not the TradeGoodListVo used
                // for the market list.
                TradeGoodInfoListVo tradeGoodInfoListVo = gson.fromJson(jsonStr, new TypeToken<TradeGoodInfoListVo>() {
                }.getType());

                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(tradeGoodInfoListVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 更改商品价格
     */
    public void getModifyGoodPrice(String gid, int price, String code, final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Changing a price sends gid, the new price and a code together, and the reply is a plain
        // status BaseVo.
        treeMap.put("api", "trade_modify_goods_price");
        treeMap.put("gid", gid);
        // The int price is sent as text, so 150 becomes "150"; the code string is passed as given,
        // including null.
        treeMap.put("goods_price", String.valueOf(price));
        treeMap.put("code", code);

        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                BaseVo baseVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<BaseVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(baseVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    /**
     * 获取交易支付页数据
     */
    public void getPayData(final OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The payment page data needs only the api name, and the reply is parsed into
        // TradePayDataVo.
        treeMap.put("api", "trade_goods_order_page");

        String postData = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(
                URL.getHttpRequestApi(treeMap),
                postData,
                getAesKeyToken()
        ).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                TradePayDataVo tradePayDataVo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(vo)), new TypeToken<TradePayDataVo>() {
                }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(tradePayDataVo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }.addListener(onNetWorkListener)));

    }

    //同步加载
    public void getTransactionList(OnCallback onNetWorkListener, int page) {
        // Only pages 1 through 20 are served; page 0 or page 21 skips everything, so the callback
        // is never called.
        if (page > 0 && page < 21) {
            String json;
            try {
                // Runs on the calling thread with no Rx scheduling, so calling it from the main
                // thread does the file read there.
                AssetManager am = BaseApp.instance().getAssets(); //获得该应用的AssetManager
                // The page number picks the asset file, so page 3 opens "deals/page3.json".
                InputStream is = am.open("deals/page" + page + ".json");

                // The buffer is sized from available() and filled by one read call, and the stream
                // is closed only on this success path.
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                is.close();
                //按照utf8编码，获取json
                json = new String(buffer, StandardCharsets.UTF_8);
                // An empty file returns early without calling the listener.
                if (json.isEmpty() || TextUtils.isEmpty(json)) {
                    return;
                }
                Gson gson = new Gson();
                // The asset text is already JSON, so it goes straight through
                // ZhGsonHelper.converts and into TradeAuditGoodListVo with no Gson round trip.
                TradeAuditGoodListVo tradeAuditGoodListVo = gson.fromJson(ZhGsonHelper.converts(json), new TypeToken<TradeAuditGoodListVo>() {
                }.getType());
                // As in the network methods, a null listener means the parsed page is discarded.
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(tradeAuditGoodListVo);
                }
            } catch (IOException e) {
                // A missing or unreadable asset only prints the stack trace; the listener gets no
                // call, so the caller sees nothing.
                e.printStackTrace();
            }
        }
    }
}
