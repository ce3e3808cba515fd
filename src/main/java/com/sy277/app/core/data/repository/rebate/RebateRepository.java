package com.sy277.app.core.data.repository.rebate;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.inner.OnCallback;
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
        request(treeMap, RebateGameListVo.class, onNetWorkListener);
    }
}
