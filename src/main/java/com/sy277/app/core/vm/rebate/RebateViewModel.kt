/*
 * Passes a page request for the rebate game list to the repository, which returns the typed result
 * through the callback.
 */
package com.sy277.app.core.vm.rebate

import android.app.Application
import com.sy277.app.core.data.repository.rebate.RebateRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app1.model.rebate.RebateGameListVo

class RebateViewModel(app: Application) : BaseViewModel<RebateRepository>(app) {

    /**
     * The safe call skips the request when the repository is null, so cb is never called.
     */
    fun getRebateGameList(page: Int, cb: OnCallback<RebateGameListVo?>) {
        mRepository?.getRebateGameList(page, cb)
    }
}
