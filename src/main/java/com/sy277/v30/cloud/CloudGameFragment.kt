/*
 * Shows the cloud-game screen as one scrolling list and keeps it up to date with the server and
 * with local play history. initView binds the view and adapter first, because every later step
 * uses vb and mAdapter, and then calls getCloudData. A successful response is cached and passed to
 * handleDatas, which clears the adapter and rebuilds each section in a fixed order. Load-more
 * calls getList, which appends one page of games and tracks page and selectList. Each time the
 * screen becomes visible, freshHistoryData inserts, replaces or removes the history row at adapter
 * index 1.
 */
package com.sy277.v30.cloud

import android.os.Bundle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.ToastUtils
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app.databinding.FragmentCloudGameBinding
import com.sy277.app.db.table.hisotry.HistoryDbHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app.widget.banner.BannerItemView
import com.sy277.app1.core.data.model.game.VideoItemVo
import com.sy277.app1.core.view.main.holder.BottomItemHolder
import com.sy277.app1.core.view.main.holder.RecommendTT1Holder
import com.sy277.app1.core.view.main.holder.RecommendTT2Holder
import com.sy277.app1.core.view.main.holder.RecommendTTGHolder
import com.sy277.app1.core.view.main.holder.RecommendTTHolder
import com.sy277.app1.model.main.recommend.BaseCP
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CP5
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.CloudGameDataVo
import com.sy277.app1.model.main.recommend.CloudGameHistoryVo
import com.sy277.app1.model.main.recommend.CloudGameVo
import com.sy277.app1.model.main.recommend.HistoryCloudGameVo
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.app1.model.test.PlayerHolder
import com.sy277.app1.model.test.PlayerUrlVo
import com.sy277.v21.ui.holder.BannerCPItemView
import com.sy277.v30.cloud.model.CloudTitleVo
import com.sy277.v30.cloud.vh.CloudAdHolder
import com.sy277.v30.cloud.vh.CloudGameItemHolder
import com.sy277.v30.cloud.vh.CloudGamePagesItemHolder
import com.sy277.v30.cloud.vh.CloudHistoryHolder
import com.sy277.v30.cloud.vh.CloudTitleHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudGameFragment : BaseFragment<BtGameViewModel>() {
    /**
     * Set to true only at the end of handleDatas, so freshHistoryData cannot insert a history row
     * into a list that has not been built yet.
     */
    private var isInitOk: Boolean = false
    lateinit var mAdapter: BaseRecyclerAdapter<Any>
    /**
     * Holds the last successful payload so that getList can rebuild the fixed sections from it
     * when page 1 is reloaded.
     */
    private var mCloudData: CloudGameDataVo? = null
    /**
     * Holds the history most recently read by freshHistoryData; handleDatas reuses it to place the
     * history row when it rebuilds the list.
     */
    private var mHistoryData: CloudGameHistoryVo? = null
    override fun getStateEventKey(): Nothing? {
        return null
    }

    fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(_mActivity)
    /**
     * The adapter chooses a holder by the runtime class of each added item, so the item types
     * passed to addData must match one of these bindings. The adapter also stores this fragment
     * under R.id.tag_fragment.
     */
    fun createAdapter(): BaseRecyclerAdapter<Any> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(BannerListVo::class.java, BannerItemView(_mActivity, 0))//轮播图
            .bind(YXVo::class.java, CloudGamePagesItemHolder(_mActivity))//游戏列表
            .bind(GameInfoVo::class.java, CloudGameItemHolder(_mActivity))//游戏信息
            .bind(CloudGameHistoryVo::class.java, CloudHistoryHolder(_mActivity))//最近访问
            .bind(CloudTitleVo::class.java, CloudTitleHolder(_mActivity))//标题
            .bind(CP::class.java, BannerCPItemView(_mActivity, 0))
            .bind(CP5::class.java, RecommendTTHolder(_mActivity))
            .bind(CPG::class.java, RecommendTTGHolder(_mActivity))
            .bind(CP1::class.java, RecommendTT1Holder(_mActivity))
            .bind(CP2::class.java, RecommendTT2Holder(_mActivity))
            .bind(VideoItemVo::class.java, CloudAdHolder(_mActivity))
            .bind(PlayerUrlVo::class.java, PlayerHolder(_mActivity))
            .bind(BottomVo::class.java, BottomItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    /**
     * bindRecyclerView must run before getCloudData, because the callback's onAfter uses vb.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        bindRecyclerView()
        getCloudData()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_cloud_game
    }

    override fun getContentResId(): Int {
        return R.id.llContent
    }

    /**
     * The page counter starts at 1. onLoadMore raises it before the request, and every failure
     * path lowers it again, so the same page is requested on the next load-more.
     */
    private var page = 1
    /**
     * The picked games shown under the last title. handleDatas replaces this list with the
     * server's selectGameList, and getList appends each loaded page to it.
     */
    private val selectList = mutableListOf<GameInfoVo>()
    /**
     * True while a history row is believed to be at index 1. It decides whether freshHistoryData
     * replaces that row or inserts a new one.
     */
    private var isAddHistoryData = false
    private lateinit var vb: FragmentCloudGameBinding

    private fun bindRecyclerView() {
        vb = FragmentCloudGameBinding.bind(rootView)
        vb.xRlv.apply {
            layoutManager = createLayoutManager()
            adapter = createAdapter().also { mAdapter = it }
            setPullRefreshEnabled(true)
            setLoadingMoreEnabled(true)
            setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onRefresh() {
                    // A pull-to-refresh starts over from page 1 with an empty picked list and
                    // reloads every section, with load-more on again.
                    page = 1
                    selectList.clear()
                    setLoadingMoreEnabled(true)
                    setNoMore(false)
                    getCloudData()
                }

                override fun onLoadMore() {
                    page++
                    getList()
                }
            })
        }
        // Only BaseCP items react to a click. The jump is built from the item's page_type, and its
        // param is passed as null when there is none.
        mAdapter.setOnItemClickListener { view, position, item ->
            if (item is BaseCP) {
                val cpData = item.data
                val param = cpData.getParam()
                appJump(AppBaseJumpInfoBean(cpData.getPage_type(), param?.toJumpInfoBean()))
            }

        }
    }

    override fun onStop() {
        super.onStop()
        // Stops every Jzvd player, such as the video items added by addCPData, once the fragment
        // is stopped.
        Jzvd.releaseAllVideos();
    }

    /**
     * The list is rebuilt only when the state is OK and data is not null. A state that is not OK
     * shows the server message, or a fallback text if data is missing. An OK state with null data
     * changes nothing except ending the refresh.
     */
    private fun getCloudData() {
        mViewModel?.getCloudGameData(object : OnBaseCallback<CloudGameVo>(){
            override fun onSuccess(data: CloudGameVo?) {
                if (data != null && data.isStateOK) {
                    data.data?.let {
                        mCloudData = it
                        handleDatas(it)
                    }
                } else {
                    ToastUtils.showShort(data?.msg ?: "数据错误")
                }
            }

            // Runs whatever the outcome, so the pull-to-refresh indicator always stops.
            override fun onAfter() {
                vb.xRlv.refreshComplete()
            }

        })
    }

    /**
     * Runs on the fragment's lifecycle coroutine scope. If no user is logged in, it returns
     * without touching the list.
     */
    private fun freshHistoryData() {
        lifecycle.coroutineScope.launch {
            if (!UserInfoModel.getInstance().isLogined) {
                return@launch
            }
            // A missing user info or uid falls back to 0. A non-positive uid removes the history
            // row, but only if the item at index 1 is a CloudGameHistoryVo.
            val uid = UserInfoModel.getInstance()?.userInfo?.uid ?: 0
            if (uid <= 0) {
                if (::mAdapter.isInitialized) {
                    val oldList = mAdapter.data
                    if (!oldList.isNullOrEmpty() && oldList.size >= 2) {
                        val item1 = oldList[1]
                        if (item1 is CloudGameHistoryVo) {
                            withContext(Dispatchers.Main) {
                                mAdapter.remove(1)
                            }
                        }

                    }

                }
                return@launch
            }
            // Re-reads the history every time, and stores it even when it is empty, so the next
            // handleDatas works from current data.
            val historyList = HistoryDbHelper().query(uid)
            mHistoryData = CloudGameHistoryVo(historyList)
            // If a row is already shown, it is replaced only when the sequence of game ids
            // differs. An empty history list leaves the existing row in place.
            if (isAddHistoryData) {
                if (!historyList.isNullOrEmpty()) {
                    if (::mAdapter.isInitialized) {
                        val oldList = mAdapter.data
                        if (!oldList.isNullOrEmpty() && oldList.size >= 2) {
                            val item1 = oldList[1]
                            if (item1 is CloudGameHistoryVo) {
                                //判断是否改变
                                if (!equalList(item1.list ?: mutableListOf(), historyList)) {
                                    withContext(Dispatchers.Main) {
                                        mAdapter.updateData(CloudGameHistoryVo(historyList), 1)
                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                // The first insert happens only after handleDatas has finished and only when there
                // is at least one history entry.
                if (!historyList.isNullOrEmpty() && isInitOk) {
                    if (::mAdapter.isInitialized) {
                        mAdapter.addData(1, mHistoryData)
                        isAddHistoryData = true
                    }
                }
            }
        }
    }

    /**
     * Order matters in this comparison. For example, old ids [5,7] and new ids [7,5] have the same
     * size, but index 0 differs, so the result is false and the row is updated.
     */
    private fun equalList(old: List<HistoryCloudGameVo>, list: List<HistoryCloudGameVo>): Boolean {
        if (old.size == list.size) {
            old.forEachIndexed { index, historyCloudGameVo ->
                if (list[index].gameId != historyCloudGameVo.gameId) {
                    return false
                }
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Runs on every return to this screen, so games played elsewhere appear without a manual
     * refresh.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        //刷新recycler历史数据
        freshHistoryData()
    }

    /**
     * Page 1 first rebuilds the fixed sections from mCloudData, then appends its games. Every game
     * from every page is also added to selectList.
     */
    private fun getList() {
        mViewModel?.getCloudGameList(page, object : OnBaseCallback<GameListVo>() {
            override fun onSuccess(data: GameListVo?) {
                if (data != null && data.isStateOK) {
                    val gameList = data.data
                    //第一页先刷新
                    if (page == 1) {
                        mCloudData?.let { handleDatas(it) }
                    }
                    gameList?.forEach { gameInfoVo ->
                        gameInfoVo?.let {
                            selectList.add(it)
                            addData(it)
                        }
                    }
                    // A page with fewer than 24 games is treated as the last one. For example, if
                    // page 3 returns 10 games, load-more is turned off, the no-more footer is
                    // shown and a BottomVo is appended.
                    if (gameList.isNullOrEmpty() || gameList.size < 24) {
                        vb.xRlv.setLoadingMoreEnabled(false)
                        vb.xRlv.setNoMore(true)
                        addData(BottomVo());
                    }
                } else page--
                vb.xRlv.refreshComplete()
                vb.xRlv.loadMoreComplete()
            }

            // Unlike the path where the state is not OK, this path does not call refreshComplete.
            override fun onFailure(msg: String?) {
                page--
                vb.xRlv.loadMoreComplete()
            }
        })
    }

    /**
     * Clears the adapter and rebuilds it in this order: banner, history, hot-game title and grid,
     * plaque pos_1, the second title and grid, plaque pos_0, and the picked-games title with its
     * games. If selectGameList is null, the selectList already held, including games from
     * load-more pages, is shown again.
     */
    private fun handleDatas(vo: CloudGameDataVo) {
        vb.xRlv.refreshComplete()
        vb.xRlv.loadMoreComplete()
        mAdapter.clear()
        mAdapter.notifyDataSetChanged()
        //精选游戏数据
        vo.selectGameList?.let {
            selectList.clear()
            selectList.addAll(it)
        }
        //轮播图数据
        if (!vo.sliderList.isNullOrEmpty()) {
            addData(BannerListVo(vo?.sliderList, 1))
        }
        //历史数据
        mHistoryData?.let {
            if (!it.list.isNullOrEmpty()) {
                addData(it)
                // Records that the row is present, so that freshHistoryData replaces it instead of
                // adding a second one.
                isAddHistoryData = true
            }
        }

        //最新热游
        vo.newGameHot?.apply {
            if (!list.isNullOrEmpty()) {
                addData(CloudTitleVo(title ?: "最新热游"))
                // Uses 3 as line_num when the server sends none.
                addData(YXVo(line_num ?: 3, "", list ?: mutableListOf(), null))
            }
        }

        //广告图
        vo.yunTablePlaque?.let {
            addCPData(it.pos_1)
        }
        //爆款畅玩
        vo.newGameBk?.apply {
            if (!list.isNullOrEmpty()) {
                addData(CloudTitleVo(title ?: "爆款畅玩"))
                addData(YXVo(line_num ?: 3, "", list ?: mutableListOf(), null))
            }
        }

        //广告图
        vo.yunTablePlaque?.let {
            addCPData(it.pos_0)
        }

        //精选大家都在玩
        addData(CloudTitleVo("精选·大家都在玩"))
        for (item in selectList) {
            addData(item)
        }
        // Calls notifyDataSetChanged once more after all the single adds, so the views match the
        // rebuilt data.
        mAdapter.notifyDataSetChanged()
        isInitOk = true
    }

    /**
     * tp_type decides which wrapper class is added, and so which holder renders it. A null plaque,
     * a null type or a type outside 1 to 6 adds nothing.
     */
    private fun addCPData(t: TablePlaqueVo?) {
        t?.getTp_type()?.let {
            when (it) {
                1 -> {
                    addData(CP1(t))
                }
                2 -> {
                    addData(CP2(t))
                }
                3 -> {
                    addData(CPG(t))
                }
                4 -> {
                    //视频
                    addData(PlayerUrlVo(t.pic ?: ""))
                }
                5 -> {
                    addData(CP5(t))
                }
                6 -> {
                    //视频 多个
                    val itemVo = t.game_items ?: mutableListOf()
                    // A type-6 plaque without game_items is skipped instead of adding an empty
                    // video row.
                    if (itemVo.isNullOrEmpty()) {
                        return
                    }
                    addData(VideoItemVo(itemVo))
                }
            }
        }
    }

    /**
     * Null items are dropped. For example, a section whose value is null adds no row.
     */
    private fun addData(any: Any?) {
        any?.let {
            mAdapter.addData(any)
        }
    }
}
