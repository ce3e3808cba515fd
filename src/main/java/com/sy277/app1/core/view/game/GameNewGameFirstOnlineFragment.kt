/*
 * Shows a refreshable list of newly launched games grouped under date labels, fetched from
 * GameViewModel.getFirstOnline 12 groups per page. Each refresh, re-login or state reload resets
 * page to 1 and requests again. On page 1 the response callback clears the rows first. It then
 * appends one String title row followed by that group's GameInfoVo rows, or an EmptyDataVo row
 * when the first page is empty. The adapter picks a holder by the row object's class, so titles,
 * games and the placeholder share one list.
 */
package com.sy277.app1.core.view.game

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app1.core.view.game.holder.GameFirstNormalItemHolder
import com.sy277.app1.core.view.game.holder.GameFirstTitleHolder
import com.sy277.app1.model.game.GameFirstVo

class GameNewGameFirstOnlineFragment : BaseListFragment<GameViewModel>() {
    /**
     * Requested page size, also returned by getPageCount and used to detect the last page.
     */
    private var pageCount = 12
    /**
     * 1-based page to request; set to -1 after an empty later page so onLoadMore does nothing
     * more.
     */
    private var page = 1
    override fun initView(state: Bundle?) {
        super.initView(state)
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.color_efefef))
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(false)
        showSuccess()
        hideTitle()
        initData()
    }

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(String::class.java,GameFirstTitleHolder(_mActivity))
            .bind(GameInfoVo::class.java,GameFirstNormalItemHolder(_mActivity))
            .bind(EmptyDataVo::class.java,EmptyItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment,this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun onStateRefresh() {
        super.onStateRefresh()
        initData()
    }
    override fun onRefresh() {
        super.onRefresh()
        initData()
    }
    override fun onLoadMore() {
        super.onLoadMore()
        // A negative page means the end was already reached.
        if (page < 0) return
        ++page
        getFirstOnlineGameList()
    }

    /**
     * Becomes true only after a response with an OK state, so becoming visible again calls
     * setRefresh only once data has loaded at least once.
     */
    private var isInit: Boolean = false
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isInit) setRefresh()
    }

    override fun onUserReLogin() {
        super.onUserReLogin()
        initData()
    }

    override fun getPageCount(): Int = pageCount
    override fun getStateEventKey(): Nothing? = null
    override fun isAddStatusBarLayout(): Boolean = false

    private fun initData(){
        page = 1
        getFirstOnlineGameList()
    }

    private fun getFirstOnlineGameList(){
        mViewModel?.getFirstOnline(page, pageCount,object : OnBaseCallback<GameFirstVo>(){
            // Runs after success or failure, so the loading state and the refresh/load-more
            // indicators are closed even when the request fails.
            override fun onAfter() {
                super.onAfter()
                showSuccess()
                refreshAndLoadMoreComplete()
            }

            override fun onSuccess(data: GameFirstVo?) {
                data?.let {
                    // A non-OK state shows the server message as an error toast and leaves the
                    // rows unchanged.
                    if (it.isStateOK) {
                        val list = it.data ?: ArrayList()
                        if (list.isNotEmpty()) {
                            if (page == 1) clearData()
                            // A page shorter than a full page is the last one.
                            if (list.size < pageCount) {
                                // The size checked is the number of date groups, not the number of
                                // games inside them.
                                setListNoMore(true)
                            }
                            for (vo in list) {
                                // The label string binds to GameFirstTitleHolder and its games to
                                // GameFirstNormalItemHolder, so each group renders as a header row
                                // followed by its items.
                                addData(vo.time_lable)
                                addAllData(vo.list)
                            }
                            notifyData()
                        } else {
                            // An empty first page replaces the rows with the empty placeholder. An
                            // empty later page marks the end with -1.
                            if (page == 1) {
                                clearData()
                                addData(EmptyDataVo(R.mipmap.img_empty_data_2))
                            } else page = -1
                            setListNoMore(true)
                            notifyData()
                        }
                        isInit = true
                    } else ToastT.error(_mActivity, it.msg)
                }
            }
        })
    }
}
