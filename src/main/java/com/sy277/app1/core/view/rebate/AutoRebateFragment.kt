/*
 * Shows rebate games as a paged list: a header, an optional section of the user's own rebate games
 * folded to three rows behind an expand row, then a hot-games section that grows with each page.
 * getData fetches the current page, and only page 1 rebuilds the header and sections, while later
 * pages append. myGame and games keep fetched items so onExpand can rebuild the whole list without
 * a request. Refresh resets to page 1 and re-enables loading more, and a missing body or an empty
 * game list ends paging.
 */
package com.sy277.app1.core.view.rebate

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.rebate.RebateEmptyDataVo
import com.sy277.app.core.data.model.rebate.RebateInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.rebate.holder.RebateEmptyItemHolder
import com.sy277.app.core.vm.rebate.RebateViewModel
import com.sy277.app1.core.holder.rebate.RebateExpandHolder
import com.sy277.app1.core.holder.rebate.RebateGameHolder
import com.sy277.app1.core.holder.rebate.RebateHeaderHolder
import com.sy277.app1.core.holder.rebate.RebateTitleHolder
import com.sy277.app1.model.rebate.RebateExpandVo
import com.sy277.app1.model.rebate.RebateGameListVo
import com.sy277.app1.model.rebate.RebateHeaderVo
import com.sy277.app1.model.rebate.RebateTitleVo

class AutoRebateFragment : BaseListFragment<RebateViewModel>() {
    /**
     * 1-based page sent with each request; onRefresh sets it to 1 and onLoadMore increments it.
     */
    private var page = 1

    /**
     * Own rebate games from page 1, kept so onExpand can rebuild the section.
     */
    private val myGame = ArrayList<RebateInfoVo>()
    /**
     * Hot games appended from each loaded page, kept for onExpand.
     */
    private val games = ArrayList<RebateInfoVo>()

    override fun createAdapter(): BaseRecyclerAdapter<*>? {
        // The class of each added item picks its holder; a RebateExpandVo, for example, is drawn
        // by RebateExpandHolder.
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(
                RebateHeaderVo::class.java,
                RebateHeaderHolder(_mActivity)
            )
            .bind(
                RebateTitleVo::class.java,
                RebateTitleHolder(_mActivity)
            )
            .bind(
                RebateExpandVo::class.java,
                RebateExpandHolder(_mActivity)
            )
            .bind(
                RebateInfoVo::class.java,
                RebateGameHolder(_mActivity)
            )
            .bind(
                RebateEmptyDataVo::class.java,
                RebateEmptyItemHolder(_mActivity)
            )
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(_mActivity)
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.zizhushengqing))
        isLoadingMoreEnabled = true
        mRecyclerView.setLoadingMoreEnabled(true)
        isPullRefreshEnabled = true
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Every time the page becomes visible it refreshes, so returning to it reloads from page
        // 1.
        setRefresh()
    }

    override fun getPageCount(): Int {
        return 12
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The page is advanced before the fetch, so the request asks for the next page.
        page += 1
        getData()
    }

    public override fun onRefresh() {
        super.onRefresh()
        page = 1
        // Re-enables paging that an earlier empty page switched off.
        isLoadingMoreEnabled = true
        setListNoMore(false)
        getData()
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun isAddStatusBarLayout(): Boolean {
        return true
    }

    private fun getData() {
        mViewModel?.getRebateGameList(page, object : OnBaseCallback<RebateGameListVo?>() {
            override fun onSuccess(data: RebateGameListVo?) {
                if (data != null) {
                    if (!data.isStateOK) {
                        // A non-OK state shows the server message, or "error", and leaves the list
                        // unchanged.
                        ToastT.error(_mActivity, data.msg ?: "error")
                        return
                    }
                    val dataVo = data.data
                    // A reply without a body is treated as the end of the list.
                    if (dataVo == null) {
                        setListNoMore(true)
                        isLoadingMoreEnabled = false
                        return
                    }
                    // Only the first page clears the list and rebuilds the fixed sections above
                    // the hot games.
                    if (page == 1) {
                        clearData()
                        addData(RebateHeaderVo())
                        val myRebate = dataVo.my_rebate
                        if (!myRebate.isNullOrEmpty()) {
                            myGame.clear()
                            games.clear()
                            myGame.addAll(myRebate)
                            addData(RebateTitleVo(getS(R.string.wokeshengqinghuikuideyouxi)))
                            // With five own games, for example, rows 0 to 2 appear plus a
                            // collapsed expand row; with three or fewer, all appear and no expand
                            // row is added.
                            if (myGame.size > 3) {
                                addAllData(myRebate.subList(0, 3))
                                addData(RebateExpandVo(false))
                            } else {
                                addAllData(myRebate)
                            }
                        }
                        addData(RebateTitleVo(getS(R.string.remenshenqinghuikuiyouxi)))
                    }
                    val rebateGames = dataVo.rebate_gamelist
                    // A page without hot games stops loading more; rows already shown stay.
                    if (!rebateGames.isNullOrEmpty()) {
                        games.addAll(rebateGames)
                        addAllData(rebateGames)
                    } else {
                        setListNoMore(true)
                        isLoadingMoreEnabled = false
                    }
                    // The adapter is notified once, after all items of this reply are added.
                    notifyData()
                } else {
                    ToastT.error(_mActivity, "error")
                }
            }

            override fun onAfter() {
                super.onAfter()
                // Runs after the request finishes, ending the refresh or load-more indicator.
                refreshAndLoadMoreComplete()
            }
        })
    }

    /**
     * Rebuilds the whole list from myGame and games without a request; true shows all own games
     * with an expanded row, and false shows the first three with a collapsed row.
     */
    fun onExpand(isExpand: Boolean) {
        clearData()
        addData(RebateHeaderVo())
        if (!myGame.isNullOrEmpty()) {
            addData(RebateTitleVo(getS(R.string.wodeyouxi)))
            if (isExpand) {
                addAllData(myGame)
                addData(RebateExpandVo(true))
            } else {
                addAllData(myGame.subList(0, 3))
                addData(RebateExpandVo(false))
            }
        }
        addData(RebateTitleVo(getS(R.string.remenshenqinghuikuiyouxi)))
        // With no stored hot games, the list is marked finished, as in getData.
        if (!games.isNullOrEmpty()) {
            addAllData(games)
        } else {
            setListNoMore(true)
            isLoadingMoreEnabled = false
        }
        notifyData()
    }
}
