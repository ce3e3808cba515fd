/*
 * Hands a search's query parameters, which the TreeMap keeps in key order, to
 * ClassificationRepository's game list request. A null mRepository skips both the request and the
 * callback.
 */
package com.sy277.app.core.vm.game

import android.app.Application
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.data.repository.classification.ClassificationRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.vm.BaseViewModel
import java.util.TreeMap

class SearchViewModel(app: Application) : BaseViewModel<ClassificationRepository>(app) {

    fun getGameList(params: TreeMap<String, String>, cb: OnCallback<GameListVo?>) {
        mRepository?.getGameList(params, cb)
    }
}
