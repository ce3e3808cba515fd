/*
 * Fetches the game genre list, the games in a genre and four kinds of search results from one POST
 * API. Each public method builds a TreeMap of parameters and turns it into the post body with
 * createPostData. The same map also builds the request URL and is handed to the RxSubscriber. The
 * request runs through RxSchedulers.io_main, and the subscription is kept with addDisposable. On
 * success, the BaseResponseVo is written back to JSON with Gson, passed through
 * ZhGsonHelper.converts and parsed into the model type of that method, which then goes to the
 * caller's OnCallback.
 */
package com.sy277.app.core.data.repository.classification;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.config.Constants;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app1.model.search.SearchActiveListVo;
import com.sy277.app1.model.search.SearchCardListVo;
import com.sy277.app1.model.search.SearchServerListVo;

import java.util.TreeMap;

public class ClassificationRepository extends BaseRepository {

    /**
     * 游戏分类列表
     */
    public void getGameClassificationList(OnCallback onNetWorkListener) {
        // The genre request takes no caller parameters, so its map holds only "api" set to
        // "game_genre".
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "game_genre");
        String postData = createPostData(treeMap);
        // The map must be complete before this line, because both the URL and the body are built
        // from it here.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {

            @Override
            protected void onNoNetWork() {
                super.onNoNetWork();
                // Of these methods, only the genre list posts page states under
                // EVENT_KEY_GAME_CLASSIFICATION_STATE: "1" when there is no network, "2" on
                // failure and "4" after a success.
                ClassificationRepository.this.showPageState(Constants.EVENT_KEY_GAME_CLASSIFICATION_STATE, "1");
            }

            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                // The response arrives typed as BaseResponseVo. It is turned back into text and
                // parsed again so that Gson can fill the concrete model, and converts rewrites the
                // JSON text between those two steps.
                String json = gson.toJson(data);
                json = ZhGsonHelper.converts(json);
                GameNavigationListVo model = gson.fromJson(json, new TypeToken<GameNavigationListVo>() {
                }.getType());
                // A null callback is allowed, and the success page state below is still posted.
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(model);
                }
                // This state is set after the callback returns, so the caller's onSuccess runs
                // before the state event is sent.
                ClassificationRepository.this.showPageState(Constants.EVENT_KEY_GAME_CLASSIFICATION_STATE, "4");
            }

            @Override
            public void onFailure(String msg) {
                // The failure override only posts state "2" and does not call the callback itself.
                ClassificationRepository.this.showPageState(Constants.EVENT_KEY_GAME_CLASSIFICATION_STATE, "2");
            }
        }.addListener(onNetWorkListener)));
    }

    /**
     * 游戏分类列表的游戏列表
     */
    public void getGameList(TreeMap<String, String> treeMap, OnCallback onNetWorkListener) {
        // The body is made first, so the map that the URL is built from holds "api".
        if (treeMap == null) treeMap = new TreeMap<>();
        String postData = createGameListPostBody(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {

            @Override
            protected void onNoNetWork() {
                // Unlike the genre list, no page state is posted here, so the caller only hears
                // from the added listener and onSuccess.
                super.onNoNetWork();

            }

            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                json = ZhGsonHelper.converts(json);
                // The response is parsed into GameListVo, the same type the game search uses.
                GameListVo model = gson.fromJson(json, new TypeToken<GameListVo>() {
                }.getType());
                if (onNetWorkListener != null)
                    onNetWorkListener.onSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
            }
        }.addListener(onNetWorkListener)));
    }

    /**
     * The caller's map is modified in place, so the caller sees "api" set to "gamelist"
     * afterwards. Any existing "api" value is overwritten.
     */
    private String createGameListPostBody(TreeMap<String, String> treeMap) {
        treeMap.put("api", "gamelist");
        return createPostData(treeMap);
    }

    /**
     * 搜索-游戏列表
     */
    public void getSearchGameList(TreeMap<String, String> treeMap, OnCallback onNetWorkListener) {
        // A null map becomes an empty one, so the request then carries only "api" set to
        // "search_all". The map is filled before the URL is built, just as in getGameList.
        if (treeMap == null) treeMap = new TreeMap<>();
        String postData = createSearchListPostBody(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {

            @Override
            protected void onNoNetWork() {
                super.onNoNetWork();

            }

            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                json = ZhGsonHelper.converts(json);
                // Game search results reuse GameListVo, so one model serves both the genre game
                // list and the search.
                GameListVo model = gson.fromJson(json, new TypeToken<GameListVo>() {
                }.getType());
                if (onNetWorkListener != null)
                    onNetWorkListener.onSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
            }
        }.addListener(onNetWorkListener)));
    }

    /**
     * This helper is shared by the game, card, server and activity searches, which all post
     * "search_all". Only the model type parsed in onSuccess tells them apart. Like the game list
     * helper, it writes into the caller's map and overwrites any "api" already there.
     */
    private String createSearchListPostBody(TreeMap<String, String> treeMap) {
        treeMap.put("api", "search_all");
        return createPostData(treeMap);
    }

    /**
     * 搜索-礼包列表
     */
    public void getSearchCardList(TreeMap<String, String> treeMap, OnCallback onNetWorkListener) {
        if (treeMap == null) treeMap = new TreeMap<>();
        String postData = createSearchListPostBody(treeMap);
        // The request is the same as the other searches. Any parameter that picks the card results
        // has to come in through the caller's map, because the helper only sets "api".
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {

            @Override
            protected void onNoNetWork() {
                super.onNoNetWork();

            }

            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                json = ZhGsonHelper.converts(json);
                // SearchCardListVo is what makes this the card search. Getting the type wrong here
                // would still parse, but the card fields would be left empty.
                SearchCardListVo model = gson.fromJson(json, new TypeToken<SearchCardListVo>() {
                }.getType());
                if (onNetWorkListener != null)
                    onNetWorkListener.onSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
            }
        }.addListener(onNetWorkListener)));
    }

    /**
     * 搜索-开服列表
     */
    public void getSearchServerList(TreeMap<String, String> treeMap, OnCallback onNetWorkListener) {
        if (treeMap == null) treeMap = new TreeMap<>();
        String postData = createSearchListPostBody(treeMap);
        // The server search sends the same "search_all" body as the other searches. Only the
        // caller's map and the parsed type differ.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {

            @Override
            protected void onNoNetWork() {
                super.onNoNetWork();

            }

            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                json = ZhGsonHelper.converts(json);
                // The response is parsed into SearchServerListVo and passed on unchanged. A null
                // callback means the result is simply dropped.
                SearchServerListVo model = gson.fromJson(json, new TypeToken<SearchServerListVo>() {
                }.getType());
                if (onNetWorkListener != null)
                    onNetWorkListener.onSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
            }
        }.addListener(onNetWorkListener)));
    }

    /**
     * 搜索-活动列表
     */
    public void getSearchActiveList(TreeMap<String, String> treeMap, OnCallback onNetWorkListener) {
        if (treeMap == null) treeMap = new TreeMap<>();
        String postData = createSearchListPostBody(treeMap);
        // Like the other searches, this writes "api" into the caller's map. A map reused across
        // calls keeps "search_all" afterwards.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), postData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {

            @Override
            protected void onNoNetWork() {
                super.onNoNetWork();

            }

            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                json = ZhGsonHelper.converts(json);
                // The response is parsed into SearchActiveListVo. This is the only place the
                // activity search differs from the other three searches.
                SearchActiveListVo model = gson.fromJson(json, new TypeToken<SearchActiveListVo>() {
                }.getType());
                if (onNetWorkListener != null)
                    onNetWorkListener.onSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
            }
        }.addListener(onNetWorkListener)));
    }

}
