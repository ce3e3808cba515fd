/*
 * Shows a paged three-column grid of games loaded through SearchViewModel, with pull-to-refresh
 * and load-more from XRecyclerView. The field page is shared by every step: onRefresh resets it to
 * 1, onLoadMore advances it, getGameList sends it, and the success handler sets it to -1 once a
 * short or empty page arrives. Each request then ends in onNetAfter, which closes either the
 * refresh header or the load-more footer.
 */
package com.sy277.v28.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.game.SearchViewModel
import com.sy277.app.databinding.BtGameListBinding
import com.sy277.v27.JPSearchActivity
import java.util.TreeMap

class BtGameListFragment : BaseFragment<SearchViewModel>() {

    lateinit var vb: BtGameListBinding

    private var mAdapter: BaseRecyclerAdapter<Any>? = null

    /**
     * The next page to request, starting at 1. A value of -1 means the last page has been loaded.
     */
    private var page = 1
    /**
     * Page size sent as pagecount. A reply with fewer items than this is treated as the last page.
     */
    private val pageCount = 24

    override fun getLayoutResId(): Int = R.layout.bt_game_list

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun getStateEventKey(): Nothing? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        vb = BtGameListBinding.bind(rootView)
        vb.tvTitle.text = "精彩福利游戏列表"
        vb.ivBack.setOnClickListener {
            _mActivity.finish()
        }

        vb.llSearch.setOnClickListener {
            // This flag is set on JPSearchActivity before the search screen is started.
            JPSearchActivity.isOnlyBtGame = true
            _mActivity.startActivity(Intent(_mActivity, JPSearchActivity::class.java))
        }
        bindView()
    }

    private fun bindView() {
        initList()
    }

    private fun initList() {
        val layoutManager = GridLayoutManager(_mActivity, 3)
        vb.recyclerView.layoutManager = layoutManager
        // The adapter picks a holder by item class. GameInfoVo rows use VipCoinGameHolder and the
        // EmptyDataVo placeholder uses EmptyItemHolder.
        mAdapter = BaseRecyclerAdapter.Builder<Any>()
            .bind(
                GameInfoVo::class.java,
                VipCoinGameHolder(_mActivity)
            )
            .bind(
                EmptyDataVo::class.java,
                EmptyItemHolder(_mActivity)
            )
            .build().setTag(R.id.tag_fragment, this)
        vb.recyclerView.adapter = mAdapter
        vb.recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                page = 1
                // Turns the footer back on after an earlier end-of-list had set no-more.
                vb.recyclerView.setNoMore(false)
                getGameList()
            }

            override fun onLoadMore() {
                // At -1 the list is finished. Without this return, page++ would turn -1 into 0 and
                // request page 0.
                if (page < 0) return
                page++
                getGameList()
            }
        })
        vb.recyclerView.setRefreshTimeVisible(true)
        vb.recyclerView.isLoadingMoreEnabled = true
        vb.recyclerView.setPullRefreshEnabled(true)
        // The first load runs with page at 1, so onNetAfter closes the refresh header.
        getGameList()
    }

    private fun getGameList() {
        if (mViewModel == null) return
        // The TreeMap keeps the request parameters sorted by key.
        val params = TreeMap<String, String>()
        params["page"] = page.toString()
        params["use_bfc_ptb"] = "1"
        params["pagecount"] = pageCount.toString()
        // The page value is taken at request time because the success handler may set page to -1
        // before onAfter runs.
        val firstPage = page == 1
        mViewModel.getGameList(params, object : OnBaseCallback<GameListVo?>() {
            override fun onAfter() {
                super.onAfter()
                this@BtGameListFragment.onNetAfter(firstPage)
            }

            override fun onBefore() {
                super.onBefore()
            }

            override fun onSuccess(data: GameListVo?) {
                if (data == null) return

                if (data.isStateOK) {
                    val list = data.data
                    // An empty result on page 1 replaces the list with a single empty placeholder.
                    // On later pages the items already shown stay. In both cases loading stops.
                    if (list == null || list.isEmpty()) {
                        if (page == 1) {
                            mAdapter?.clear()
                            mAdapter?.addData(EmptyDataVo(R.mipmap.img_empty_data_1))
                        }
                        page = -1
                        vb.recyclerView.setNoMore(true)
                    } else {
                        if (page == 1) {
                            mAdapter?.clear()
                        }
                        mAdapter?.addAllData(list)
                        // With pageCount 24, a reply of 10 items ends the list. A reply of 24
                        // keeps page, so the next load-more requests page + 1.
                        if (list.size < pageCount) {
                            page = -1
                            vb.recyclerView.setNoMore(true)
                        }
                    }
                    mAdapter?.notifyDataSetChanged()
                } else {
                    // When the state is not OK, the server message is shown and the list and page
                    // stay as they were.
                    ToastT.error(_mActivity, data.msg)
                }
            }
        })
    }


    private fun onNetAfter(firstPage: Boolean) {
        // A request for page 1 is a pull-to-refresh, so the refresh header is closed. Any other
        // page closes the load-more footer.
        if (firstPage) {
            vb.recyclerView.refreshComplete()
        } else {
            vb.recyclerView.loadMoreComplete()
        }
    }
}
