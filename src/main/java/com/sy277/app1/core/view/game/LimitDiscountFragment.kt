/*
 * Shows the limited-discount game list for one id passed through newInstance. The list carries a
 * banner header with a top image and a remaining-time label, plus a fixed footer view. initView
 * must run first: it reads the id and inflates the header binding hbd, which the network callback
 * later writes to. Loading starts from lazyLoad and runs again on pull refresh. Each response
 * clears all rows, adds either the games or an EmptyDataVo placeholder, then notifies the adapter;
 * load-more is disabled, so one request fills the whole list.
 */
package com.sy277.app1.core.view.game

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AdaptScreenUtils
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.data.model.nodata.NoMoreDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.main.holder.GameNoMoreItemHolder
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.LimitFragmentBottomBinding
import com.sy277.app.databinding.LimitFragmentHeaderBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.holder.LimitDiscountItemHolder
import com.sy277.app1.model.main.recommend.LimitDiscountContainerDataGameVo
import com.sy277.app1.model.main.recommend.LimitDiscountContainerVo

import java.math.BigDecimal

class LimitDiscountFragment : BaseListFragment<GameViewModel>() {

    companion object {
        /**
         * Stores the id under the "id" argument key that initView reads back; missing arguments
         * give an empty id.
         */
        fun newInstance(id: String): LimitDiscountFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = LimitDiscountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in getHeaderView during initView; since it is lateinit, reading it before then throws.
     */
    lateinit var hbd: LimitFragmentHeaderBinding

    private var eId: String = ""

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        eId = arguments?.getString("id", "") ?: ""
        initActionBackBarAndTitle(R.string.xianshizhekou)
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(false)
        val headerView = getHeaderView()
        val footView = getFootView()
        mRecyclerView.setBackgroundColor(
            ActivityCompat.getColor(
                _mActivity,
                R.color.cf4
            )
        )
        mRecyclerView.addHeaderView(headerView)
        // The footer's callbacks do nothing, so the footer view stays as inflated whatever the
        // loading state.
        mRecyclerView.setFootView(footView, object : CustomFooterViewCallBack {
            override fun onLoadingMore(yourFooterView: View?) {
            }

            override fun onLoadMoreComplete(yourFooterView: View?) {
            }

            override fun onSetNoMore(yourFooterView: View?, noMore: Boolean) {
            }
        })
    }

    override fun lazyLoad() {
        super.lazyLoad()
        getNetWorkData()
    }

    private fun getHeaderView(): View {
        hbd = LimitFragmentHeaderBinding.inflate(layoutInflater)
        // Banner height keeps a 750:326 ratio using integer division, e.g. a width of 340 px gives
        // 340 * 326 / 750 = 147 px high.
        val maxWidthPx = AdaptScreenUtils.pt2Px(340f)
        val imageH = maxWidthPx * 326 / 750
        val params = ConstraintLayout.LayoutParams(maxWidthPx, imageH)
        hbd.ivTop.layoutParams = params
        return hbd.root
    }

    private fun getFootView(): View {
        val bindView = LimitFragmentBottomBinding.inflate(layoutInflater)
        return bindView.root
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }


    override fun createAdapter(): BaseRecyclerAdapter<*> {
        // Rows are matched to holders by class: games, a no-more marker and the empty placeholder.
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(
                LimitDiscountContainerDataGameVo::class.java,
                LimitDiscountItemHolder(context)
            )
            .bind(NoMoreDataVo::class.java, GameNoMoreItemHolder(context))
            .bind(EmptyDataVo::class.java, EmptyItemHolder(context))
            .build()
    }

    override fun onRefresh() {
        super.onRefresh()
        getNetWorkData()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun isAddStatusBarLayout(): Boolean = true

    private fun getNetWorkData() {
        val vm = mViewModel ?: return
        vm.getLimitDiscountGameContainer(eId, object : OnBaseCallback<LimitDiscountContainerVo>() {
            override fun onSuccess(vo: LimitDiscountContainerVo) {
                // Clearing first means every response, good or bad, replaces all rows rather than
                // appending.
                clearData()
                val data = vo.data
                // A non-OK state or missing data shows only the empty placeholder.
                if (vo.isStateOK && data != null) {
                    val gameList = data.list
                    if (gameList.isNullOrEmpty()) {
                        addData(EmptyDataVo(R.mipmap.img_empty_data_2))
                    } else {
                        // Without a server image the banner falls back to a bundled image chosen
                        // by the first game's flash_type: "2" picks one resource, any other value
                        // the other.
                        if (data.pic_url.isNullOrEmpty()) {
                            val type = gameList[0].flash_type
                            if (type == "2") {
                                hbd.ivTop.setImageResource(R.mipmap.ic_limit_discount_top)
                            } else {
                                hbd.ivTop.setImageResource(R.mipmap.ic_limit_discount_top2)
                            }
                        } else {
                            GlideUtils.loadNormalImage(
                                _mActivity,
                                data.pic_url ?: "",
                                hbd.ivTop
                            )
                        }
                        // extend_endtime is treated as seconds and multiplied by 1000 before
                        // subtracting the current time; a null value becomes "0", which yields a
                        // negative remaining time and an empty label.
                        val endTime: Long = BigDecimal(data.extend_endtime ?: "0")
                            .toPlainString()
                            .toLong() * 1000L - System.currentTimeMillis()
                        val allDays = endTime / (24 * 60 * 60 * 1000L)
                        val hours = endTime % (24 * 60 * 60 * 1000L) / (60 * 60 * 1000L)
                        // Despite its name, minutes holds the milliseconds left over after whole
                        // days and whole hours.
                        val minutes = endTime % (24 * 60 * 60 * 1000L) % (60 * 60 * 1000L)
                        var countTimeDes = ""
                        // Example: 2 days 3 hours 20 minutes left gives allDays 2, hours 3 and a
                        // non-zero remainder, so the label is 2天4小时 with the hour part rounded up.
                        // Exactly 2 days 3 hours left leaves a remainder of 0 and the label is
                        // only 2天; a past end time gives an empty label.
                        if (allDays > 0) countTimeDes = "${allDays}天"
                        if (minutes > 0) countTimeDes += "${hours + 1}小时"
                        hbd.tvTime.text = countTimeDes
                        addAllData(gameList)
                    }
                } else {
                    addData(EmptyDataVo(R.mipmap.img_empty_data_2))
                }
                notifyData()
            }

            override fun onAfter() {
                // Runs whether or not the request succeeded, ending the pull-refresh indicator.
                super.onAfter()
                refreshAndLoadMoreComplete()
            }
        })
    }
}
