package com.sy277.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.game.GameDataVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;

import java.util.TreeMap;

public class GameRepository extends BaseRepository {

    //游戏详情
    public void getGameInfo(int gameid, int game_type, OnCallback onNetWorkListener) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("api", "gameinfo");
        data.put("gameid", String.valueOf(gameid));
        data.put("game_type", String.valueOf(game_type));

        String responseData = createPostData(data);
        RxSubscriber<BaseResponseVo> subscribe = new RxSubscriber<BaseResponseVo>(data) {
            @Override
            public void onSuccess(BaseResponseVo data) {
                Gson gson = new Gson();
                GameDataVo vo = gson.fromJson(
                        ZhGsonHelper.converts(gson.toJson(data)),
                        new TypeToken<GameDataVo>() {
                        }.getType());
                if (onNetWorkListener != null) {
                    onNetWorkListener.onSuccess(vo);
                }
            }

            @Override
            public void onFailure(String err) {

            }
        }.addListener(onNetWorkListener);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(data), responseData, getAesKeyToken()).compose(RxSchedulers.io_main()).subscribeWith(subscribe));
    }
}
