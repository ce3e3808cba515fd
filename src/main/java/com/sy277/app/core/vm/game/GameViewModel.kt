/*
 * Forwards game list, discount container and game detail queries unchanged to GameRepository,
 * together with the caller's callback. Each call goes through ?. on mRepository, so when it is
 * null nothing is requested and the callback is never invoked.
 */
package com.sy277.app.core.vm.game

import android.app.Application
import com.sy277.app.core.data.model.game.GameDataVo
import com.sy277.app.core.data.repository.game.GameRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app1.model.game.GameFirstVo
import com.sy277.app1.model.main.recommend.LimitDiscountContainerVo

class GameViewModel(app: Application) : BaseViewModel<GameRepository>(app) {

    fun getFirstOnline(page: Int, pageCount: Int, cb: OnCallback<GameFirstVo>) {
        mRepository?.getFirstOnline(page, pageCount, cb)
    }

    fun getLimitDiscountGameContainer(id: String, cb: OnCallback<LimitDiscountContainerVo>) {
        mRepository?.getLimitDiscountGameContainer(id, cb)
    }

    fun getGameInfo(gameid: Int, game_type: Int, cb: OnCallback<GameDataVo>) {
        mRepository?.getGameInfo(gameid, game_type, cb)
    }
}
