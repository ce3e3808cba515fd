/*
 * Shows the task-center hub: a pull-to-refresh page whose rows open the daily, sign-in, comment,
 * Q&A, rookie and game-reservation pages, plus a points label and a link to the points mall.
 * getTaskData fetches the task summary through TaskViewModel, keeps it in mBean, toggles one red
 * dot per task and then calls setButton, which draws the reservation button from mBean.
 * getTaskReward claims the reservation reward and, on success, edits mBean in place and redraws
 * the button instead of refetching.
 */
package com.sy277.app.core.view.community.task

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.community.task.TaskCenterVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.view.community.qa.UserQaCollapsingCenterFragment
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.core.vm.community.task.TaskViewModel
import com.sy277.app.databinding.FragmentTaskCenterNew1Binding
import com.sy277.app.model.UserInfoModel
import com.sy277.v26.compose.ComposeNewGameActivity

class NewTaskCenterFragment : BaseFragment<TaskViewModel>() {
    lateinit var bd: FragmentTaskCenterNew1Binding
    private var mBean: TaskCenterVo.DataBean? = null
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_task_center_new1
    }

    /**
     * Set only at the end of initView, so onSupportVisible cannot start a fetch before the
     * lateinit bd is bound, which would throw.
     */
    var init = false
    override fun initView(state: Bundle?) {
        bd = FragmentTaskCenterNew1Binding.bind(getRootView())
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.renwuzhongxin))
        bd.fresh.setOnPullListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onRefresh() {
                getTaskData()
            }

            override fun onMoveTarget(offset: Int) {

            }

            override fun onMoveRefreshView(offset: Int) {

            }

        })

        bd.clDiary.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, NewTaskDailyFragment())
        }
        bd.clDialySign.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, NewTaskSignFragment())
        }

        bd.clComment.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, GameWelfareFragment.newInstance(0))
        }

        bd.clQa.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, UserQaCollapsingCenterFragment.newInstance())
        }

        bd.clNewUser.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, NewTaskRookieFragment())
        }

        bd.clBook.setOnClickListener {
            startActivity(Intent(_mActivity, ComposeNewGameActivity::class.java))
        }

        //积分
        if (UserInfoModel.getInstance().isLogined) {
            // Cached value from the local user model, falling back to 0 when no user info is held;
            // e.g. 120 points gives the label text followed by 120.
            val integral = UserInfoModel.getInstance()?.userInfo?.integral
                ?: 0
            bd.tvMyIntegral.text = getS(R.string.wodejifenmao) + integral
        } else {
            bd.tvMyIntegral.text = getS(R.string.wodejifenmao) + "0"
        }

        bd.tvIntegralMall.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, CommunityIntegralMallFragment())
        }
        bd.tvMyIntegral.setOnClickListener {
            // Tapping the label fetches fresh points only when checkLogin passes; a null or non-OK
            // reply leaves the old text in place.
            if (checkLogin()) {
                mViewModel?.getUserIntegral(object : OnBaseCallback<UserInfoVo?>() {
                    override fun onSuccess(data: UserInfoVo?) {
                        if (data != null && data.isStateOK) {
                            val integral = data.data?.integral ?: 0
                            bd.tvMyIntegral.text = getS(R.string.wodejifenmao) + integral
                        }
                    }
                })
            }
        }
        getTaskData()

        init = true
    }

    private fun getTaskData() {
        mViewModel?.getTaskCenterData(object : OnBaseCallback<TaskCenterVo?>() {
            override fun onAfter() {
                super.onAfter()
                // Ending the refresh here rather than in onSuccess means it does not depend on the
                // reply passing the isStateOK check below.
                bd.fresh.finishRefresh()
            }

            override fun onSuccess(data: TaskCenterVo?) {
                if (data != null && data.isStateOK) {
                    val bean = data.data
                    mBean = bean
                    // Each of these dots is hidden when its status equals 1 and shown for any
                    // other value, e.g. sign_status 0 keeps the sign-in dot visible.
                    bd.ivDot1.visibility = if (bean.sign_status == 1) View.GONE else View.VISIBLE
                    bd.ivDot2.visibility = if (bean.newbie_task_status == 1) View.GONE else View.VISIBLE
                    bd.ivDot3.visibility = if (bean.daily_task_status == 1) View.GONE else View.VISIBLE
                    // The reservation task uses 10 as its done value, the same value setButton
                    // checks before setting this dot again; a missing daily_task_reserver gives
                    // null, so the dot shows.
                    bd.ivDot4.visibility = if (bean.daily_task_reserver?.task_status == 10) View.GONE else View.VISIBLE
                    // Falls back to the bundled text when the reservation entry or its description
                    // is null.
                    bd.tvBookDes.text = bean.daily_task_reserver?.description
                        ?: getS(R.string.yuyuerenyiyikuanyouxikelingqu50jifen)
                    //设置预约按钮样式
                    setButton()
                }

            }
        })
    }

    /**
     * Maps the reservation task_status to the button: 1 is claimable, 10 is done, and anything
     * else, including a missing entry read as 0, is not yet done. Each branch sets its own click
     * listener because the same view is redrawn after every fetch and claim, and a listener left
     * from an earlier state would otherwise stay attached.
     */
    fun setButton() {
        val mainColor = ContextCompat.getColor(_mActivity, R.color.color_main)
        when (mBean?.daily_task_reserver?.task_status ?: 0) {
            1 -> {
                bd.ivDot4.visibility = View.VISIBLE
                bd.tvBookStatus.text = getS(R.string.lingqu)
                bd.tvBookStatus.setTextColor(mainColor)
                bd.tvBookStatus.setBackgroundResource(R.drawable.bg_shape_main_14)
                bd.tvBookStatus.setOnClickListener {
                    val tid = mBean?.daily_task_reserver?.tid ?: 0
                    getTaskReward(tid)
                }
            }

            10 -> {
                bd.ivDot4.visibility = View.GONE
                bd.tvBookStatus.text = getS(R.string.yiwancheng)
                bd.tvBookStatus.setTextColor(Color.WHITE)
                bd.tvBookStatus.setBackgroundResource(R.drawable.bg_gray_14)
                // This empty listener replaces the claim listener from the 1 branch, so tapping
                // after a claim does nothing.
                bd.tvBookStatus.setOnClickListener {

                }
            }

            else -> {
                bd.ivDot4.visibility = View.VISIBLE
                bd.tvBookStatus.text = getS(R.string.quwancheng)
                bd.tvBookStatus.setTextColor(mainColor)
                bd.tvBookStatus.setBackgroundResource(R.drawable.bg_shape_main_14)
                bd.tvBookStatus.setOnClickListener {
                    startActivity(Intent(_mActivity, ComposeNewGameActivity::class.java))
                }
            }
        }
    }

    /**
     * On success the cached status is set to 10 and setButton redraws the button as done, with no
     * new getTaskData call; on failure the server message is shown, or the bundled failure text
     * when the reply or its msg is null.
     */
    fun getTaskReward(tid: Int) {
        mViewModel?.getTaskReward(tid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data != null && data.isStateOK()) {
                    ToastT.success(_mActivity, getS(R.string.lingquchenggong))
                    mBean?.daily_task_reserver?.task_status = 10
                    setButton()
                } else {
                    ToastT.error(_mActivity, data?.msg ?: getS(R.string.lingqushibai))
                }

            }
        })
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    /**
     * Refetches each time the fragment becomes visible again after initView, so the dots and
     * button can catch up with work done on the pages opened from here.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (init) {
            getTaskData()
        }
    }
}
