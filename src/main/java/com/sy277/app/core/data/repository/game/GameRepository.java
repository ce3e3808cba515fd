package com.sy277.app.core.data.repository.game;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.game.GameDataVo;
import com.sy277.app.core.inner.OnCallback;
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
}
