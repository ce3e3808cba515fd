/*
 * Drives one game's detail page. initView wires the clicks and calls getGameInfo; each OK reply
 * goes to setGame, which fills every view and rebuilds the server list and tab pages. setGame also
 * starts a background fetch that stores the cloud orientation. It then reattaches to any download
 * task under downloadTag. download() and onDestroyView share that same tag with the lazy listener.
 * MMKV carries the opening tab in and the cloud orientation out.
 */
package com.sy277.app1.core.view.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.game.GameDataVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.FragmentGameDetailInfoNewBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.v27.external.FeedbackDialog
import com.sy277.v28.model.CloudGameDetail
import com.sy277.v30.cloud.model.CloudGameHelper
import com.tencent.mmkv.MMKV
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The game detail page: the game, its servers and tabs, the download button (progress, then
 * install), the cloud orientation prefetch and the problem report.
 */
class NewGameDetailInfoFragment : BaseFragment<GameViewModel>() {

    companion object {
        /**
         * getGameInfo reads both arguments back, and either one falls back to 0 when it is
         * missing.
         */
        fun newInstance(gameid: Int, game_type: Int): NewGameDetailInfoFragment {
            val fragment = NewGameDetailInfoFragment()
            fragment.arguments = Bundle().apply {
                putInt("gameid", gameid)
                putInt("game_type", game_type)
            }
            return fragment
        }

        /** The tabs, by the names MMKV GAME_DETAIL_TAB_INDEX may hold. */
        private val TABS = listOf("info", "card", "comment", "active")
    }

    /**
     * Set in initView; any earlier access throws.
     */
    lateinit var vb: FragmentGameDetailInfoNewBinding
    /**
     * Stays null until the first OK reply, so feedback, cloud play and download do nothing before
     * then.
     */
    var gameInfoVo: GameInfoVo? = null

    private val gameid get() = arguments?.getInt("gameid") ?: 0
    /**
     * For example, gameid 1024 gives "game_1024". The tag is the same every time the page opens,
     * so an earlier task for that game is found again.
     */
    private val downloadTag get() = "game_$gameid"
    /**
     * One listener per fragment, created on first use and registered on the task found by this
     * tag.
     */
    private val listener by lazy { NewGameDetailInfoFragmentDownloadListener(downloadTag, this) }

    override fun getLayoutResId(): Int = R.layout.fragment_game_detail_info_new

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        vb = FragmentGameDetailInfoNewBinding.bind(rootView)
        vb.ivBack.setOnClickListener { pop() }
        // A pull to refresh runs the whole load again, so setGame must be able to run more than
        // once.
        vb.swipeRefreshLayout.setOnRefreshListener { getGameInfo() }
        vb.tvGameDetailFeedback.setOnClickListener {
            gameInfoVo?.let { FeedbackDialog().showDlg(_mActivity, it) }
        }
        vb.cdgb.setOnClickListener { download() }
        vb.ccgb.setOnClickListener { gameInfoVo?.let { CloudGameHelper().jump2play(_mActivity, it) } }
        // Tab i switches the pager to page i, in the order of TABS.
        listOf(vb.rlTab1, vb.rlTab2, vb.rlTab3, vb.rlTab4).forEachIndexed { i, tab ->
            tab.setOnClickListener { vb.viewpager.currentItem = i }
        }
        // Swipes update the underline too, so clicks and swipes stay in step.
        vb.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
        vb.rlvServer.layoutManager = LinearLayoutManager(_mActivity)
        getGameInfo()
    }

    override fun onDestroyView() {
        // Removes only this page's listener. The task stays in OkDownload, where setGame finds it
        // again later.
        OkDownload.getInstance().getTask(downloadTag)?.unRegister(downloadTag)
        super.onDestroyView()
    }

    private fun getGameInfo() {
        mViewModel?.getGameInfo(gameid, arguments?.getInt("game_type") ?: 0, object : OnBaseCallback<GameDataVo>() {
            // Ends the refresh spinner once the request finishes.
            override fun onAfter() {
                vb.swipeRefreshLayout.isRefreshing = false
            }

            override fun onSuccess(data: GameDataVo?) {
                val g = data?.data
                // A reply fills the page only when its state is OK and it carries data. Otherwise
                // it shows the server's msg.
                if (data?.isStateOK == true && g != null) setGame(g) else ToastT.error(_mActivity, data?.msg)
            }
        })
    }

    private fun setGame(g: GameInfoVo) {
        gameInfoVo = g
        vb.tvTitle.text = g.gamename
        vb.tvGameName.text = g.gamename
        vb.tvName2.text = g.gamename_b ?: ""
        // Skips missing parts. For example, "RPG" with no size shows just "RPG".
        vb.tvGameSize.text = listOfNotNull(g.genre_str, g.client_size).joinToString("  ")
        vb.tvGameDes.text = g.game_summary ?: ""
        GlideLoadHelper.load(_mActivity, g.gameicon ?: "", vb.icon, 12)
        // Cleared first because a refresh adds the labels again.
        vb.flexBoxLayout.removeAllViews()
        g.game_labels?.forEach {
            vb.flexBoxLayout.addView(TextView(_mActivity).apply {
                text = it.label_name
                textSize = 11f
                setPadding(0, 4, 16, 0)
            })
        }
        vb.trDiscount.visibility = if (g.showDiscount() == 1) View.VISIBLE else View.GONE
        vb.dv.setDiscount(g.discount1)
        vb.trCoupon.visibility = if (g.isHasCoupon) View.VISIBLE else View.GONE
        vb.tvCouponAmount.text = g.coupon_amount ?: ""
        vb.tvCouponCount.text = getString(R.string.gong_s_zhang, g.coupon_count ?: "0")
        vb.trVipCoin.visibility = if (g.vip_coin_tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        vb.tvVipCoin.text = g.vip_coin_tips ?: ""
        // An empty or missing list shows the empty picture and text instead.
        val servers = g.serverlist ?: emptyList()
        vb.rlvServer.adapter = ServerAdapter(servers)
        vb.ivServerEmpty.visibility = if (servers.isEmpty()) View.VISIBLE else View.GONE
        vb.tvServerEmpty.visibility = vb.ivServerEmpty.visibility
        vb.ccgb.visibility = if (g.game_cloud_code_4.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The order matches TABS. The info page has at most one row, the description.
        val pages = listOf(
            listOfNotNull(g.game_description), g.cardlist ?: emptyList(),
            g.commentlist ?: emptyList(), g.activelist ?: emptyList()
        )
        vb.tvTabCount2.text = pages[1].size.toString()
        vb.tvTabCount3.text = pages[2].size.toString()
        vb.tvTabCount4.text = pages[3].size.toString()
        // At first the tab asked for by the page that opened this one (once), after a refresh the
        // tab shown.
        var tab = vb.viewpager.currentItem
        if (vb.viewpager.adapter == null) {
            val mmkv = MMKV.defaultMMKV()
            // indexOf gives -1 for an empty or unknown name, which becomes tab 0. For example,
            // "comment" gives 2.
            tab = TABS.indexOf(mmkv.decodeString("GAME_DETAIL_TAB_INDEX", "")).coerceAtLeast(0)
            // Cleared so that a later opening starts from its own request.
            mmkv.encode("GAME_DETAIL_TAB_INDEX", "")
        }
        // Replacing an adapter resets the pager, which is why tab is read before this line.
        vb.viewpager.adapter = TabAdapter(pages)
        vb.viewpager.currentItem = tab
        // Called directly so the underline is right even when no page change is reported.
        selectTab(tab)

        g.game_cloud_code_4?.takeIf { it.isNotEmpty() }?.let {
            // The fetch blocks, so it runs on the IO dispatcher. Any failure only leaves the
            // stored value unchanged.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    storeCloudOrientation(it)
                } catch (e: Exception) {
                    // No orientation stored: the cloud-game start looks it up again.
                }
            }
        }
        // Reattaches to a download started earlier. Passing its current progress updates the
        // button at once.
        OkDownload.getInstance().getTask(downloadTag)?.let {
            it.register(listener)
            listener.onProgress(it.progress)
        }
    }

    /**
     * execute() is a blocking network call, so this must run off the main thread.
     */
    private fun storeCloudOrientation(gameId: String) {
        // Builds the detail URL from CLOUD_API_URL with gameId as a query parameter.
        val body = OkGo
            .get<String>("${AppBuildConfig.CLOUD_API_URL}VeGameApi/gameDetail?gameId=$gameId")
            .execute()
            .body
        // An empty body parses as "{}", so nothing is stored.
        val json = body?.string()?:"{}"
        // Any null along the result chain skips the store.
        val detail = Gson().fromJson(json, CloudGameDetail::class.java)
        // Landscape stores true and portrait false under CG_GAMEDETAIL_<gameId>. Any other
        // rotation leaves the stored value unchanged.
        detail?.result?.game_info?.game_rotation?.apply {
            if(this== "portrait"){
                MMKV.defaultMMKV().putBoolean("CG_GAMEDETAIL_$gameId",false)
            }else if(this == "landscape"){
                MMKV.defaultMMKV().putBoolean("CG_GAMEDETAIL_$gameId",true)
            }
        }
    }

    /**
     * Unselected underlines are INVISIBLE, not GONE, so they keep their place. An index outside
     * 0..3 hides all four.
     */
    private fun selectTab(index: Int) {
        listOf(vb.vTab1, vb.vTab2, vb.vTab3, vb.vTab4).forEachIndexed { i, v ->
            v.visibility = if (i == index) View.VISIBLE else View.INVISIBLE
        }
    }

    /** Starts the game's download, or installs the file once it is there. */
    private fun download() {
        val g = gameInfoVo ?: return
        // Nothing happens without a loaded game or a download URL.
        if (g.download_url.isNullOrEmpty()) return
        val task = OkDownload.getInstance().getTask(downloadTag)
        // A finished task goes straight to onFinish with its file, and nothing is downloaded
        // again.
        if (task != null && task.progress.status == Progress.FINISH) {
            listener.onFinish(File(task.progress.filePath), task.progress)
        } else {
            // Otherwise a task starts under the same tag. The file is named after the game id, for
            // example 1024.apk.
            OkDownload.request(downloadTag, OkGo.get<File>(g.download_url))
                .fileName("${g.gameid}.apk")
                .register(listener)
                .start()
        }
    }

    /**
     * Gives one text row per server: its opening time, then its name.
     */
    private class ServerAdapter(private val servers: List<GameInfoVo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = servers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_text_row, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val s = servers[position]
            // server_begintime is in seconds, so it is multiplied by 1000 for Date, then formatted
            // in the device's time zone.
            val time = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(s.server_begintime * 1000))
            (holder.itemView as TextView).text = "$time  ${s.servername ?: ""}"
        }
    }

    /** One scrolling text page per tab: its rows, one a line. */
    private class TabAdapter(private val pages: List<List<String>>) : PagerAdapter() {
        override fun getCount() = pages.size

        /**
         * instantiateItem returns the page view itself, so identity is the match.
         */
        override fun isViewFromObject(view: View, o: Any) = view === o

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val text = TextView(container.context).apply {
                // Rows are joined one per line, and a page with no rows shows the no-data text.
                text = pages[position].joinToString("\n").ifEmpty { context.getString(R.string.zanwushuju) }
                setPadding(40, 30, 40, 30)
            }
            // Wrapped in a scroll view so that long text can scroll.
            val page = NestedScrollView(container.context).apply { addView(text) }
            container.addView(page)
            return page
        }

        /**
         * Removes the same view that instantiateItem added.
         */
        override fun destroyItem(container: ViewGroup, position: Int, o: Any) = container.removeView(o as View)
    }
}
