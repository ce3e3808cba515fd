package com.sy277.app.core.vm.game

import android.app.Application
import com.sy277.app.core.data.model.game.GameDataVo
import com.sy277.app.core.data.repository.game.GameRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.vm.BaseViewModel

class GameViewModel(app: Application) : BaseViewModel<GameRepository>(app) {

    fun getGameInfo(gameid: Int, game_type: Int, cb: OnCallback<GameDataVo>) {
        mRepository?.getGameInfo(gameid, game_type, cb)
    }
}
