package com.sy277.app.core.data.repository.game;

import com.google.gson.Gson;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.game.GameDataVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app1.model.game.GameFirstVo;
import com.sy277.app1.model.main.recommend.LimitDiscountContainerVo;

import java.util.TreeMap;

public class GameRepository extends BaseRepository {

    /**
     * 新游首发，按上线日期分组
     */
    public void getFirstOnline(int page, int pageCount, OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "game_first_online");
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagecount", String.valueOf(pageCount));
        request(treeMap, GameFirstVo.class, onNetWorkListener);
    }

    /**
     * 限时折扣
     */
    public void getLimitDiscountGameContainer(String id, OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "limit_discount");
        treeMap.put("id", id);
        request(treeMap, LimitDiscountContainerVo.class, onNetWorkListener);
    }

    /**
     * 游戏详情
     */
    public void getGameInfo(int gameid, int game_type, OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "gameinfo");
        treeMap.put("gameid", String.valueOf(gameid));
        treeMap.put("game_type", String.valueOf(game_type));
        request(treeMap, GameDataVo.class, onNetWorkListener);
    }

    /**
     * Posts the request and hands the listener the reply parsed into the given model.
     */
    private void request(TreeMap<String, String> treeMap, Class<?> model, OnCallback onNetWorkListener) {
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), createPostData(treeMap), getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {

            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                Object vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)), model);
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(vo);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }.addListener(onNetWorkListener)));
    }
}
