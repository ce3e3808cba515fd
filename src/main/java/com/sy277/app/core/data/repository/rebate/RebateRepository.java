package com.sy277.app.core.data.repository.rebate;

import com.google.gson.Gson;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app1.model.rebate.RebateGameListVo;

import java.util.TreeMap;

public class RebateRepository extends BaseRepository {

    /**
     * 自助申请返利的游戏列表：我的游戏和热门游戏，每页12款
     */
    public void getRebateGameList(int page, OnCallback onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "rebate_game_list");
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagecount", "12");
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), createPostData(treeMap), getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {

            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                RebateGameListVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)), RebateGameListVo.class);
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
