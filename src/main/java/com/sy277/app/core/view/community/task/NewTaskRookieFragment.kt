/*
 * Lists rookie tasks with the same NewTaskItemAdapter as the daily page and reloads them on each
 * resume. goToTask turns a task id into an action: ids 1 to 3 open the user-info page, while ids 4
 * and 5 claim the task through getKnowReward and show a bottom dialog. Both reward methods,
 * getTaskReward and getKnowReward, refetch the list after a successful claim.
 */
package com.sy277.app.core.view.community.task

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.community.task.TaskItemVo
import com.sy277.app.core.dialog.TaskBottomBTDialog
import com.sy277.app.core.dialog.TaskBottomZKDialog
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.user.UserInfoFragment
import com.sy277.app.core.vm.community.task.TaskViewModel
import com.sy277.app.databinding.FragmentTaskRookieBinding

class NewTaskRookieFragment : BaseFragment<TaskViewModel>() {
    var adapter: NewTaskItemAdapter? = null
    lateinit var vb: FragmentTaskRookieBinding
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_task_rookie
    }


    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.xinshourenwu))
        vb = FragmentTaskRookieBinding.bind(rootView)
        vb.rlv.layoutManager = LinearLayoutManager(_mActivity)
        adapter = NewTaskItemAdapter(R.layout.item_task_new, ArrayList())
        vb.rlv.adapter = adapter
        adapter?.setFragment(this)
    }

    private fun getRookieTask() {
        mViewModel?.getTaskNewData(object : OnBaseCallback<TaskItemVo?>() {
            override fun onSuccess(data: TaskItemVo?) {
                if (data != null && data.isStateOK) {
                    // Replaces the whole list; a null or non-OK reply keeps the current rows.
                    adapter?.setNewData(data.data)
                }
            }
        })
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    /**
     * Ids other than 1 to 5 fall through to the empty else branch and do nothing.
     */
    fun goToTask(tid: Int) {
        when (tid) {
            1, 2 -> {
                val fragment = UserInfoFragment()
                startFragment(fragment)
            }

            3 -> {
                val fragment = UserInfoFragment()
                startFragment(fragment)
            }

            4 -> {
                // The dialog opens at once, without waiting for the claim reply; e.g. tid 4 sends
                // the request and shows TaskBottomBTDialog in the same call, and the success or
                // error toast appears later.
                getKnowReward(tid)
                TaskBottomBTDialog(activity).show()
            }

            5 -> {
                getKnowReward(tid)
                TaskBottomZKDialog(activity).show()
            }

            else -> {

            }
        }
    }

    fun getTaskReward(tid: Int) {
        mViewModel?.getTaskReward(tid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data != null && data.isStateOK()) {
                    ToastT.success(_mActivity, getS(R.string.lingquchenggong))
                    getRookieTask()
                } else {
                    ToastT.error(_mActivity, data?.msg ?: getS(R.string.lingqushibai))
                }
            }
        })
    }

    /**
     * Same reply handling as getTaskReward, but the claim goes through getKnowTaskReward instead.
     */
    fun getKnowReward(tid: Int) {
        mViewModel?.getKnowTaskReward(tid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data != null && data.isStateOK()) {
                    ToastT.success(_mActivity, getS(R.string.lingquchenggong))
                    getRookieTask()
                } else {
                    ToastT.error(_mActivity, data?.msg ?: getS(R.string.lingqushibai))
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means that returning to this page reloads the list.
        getRookieTask()
    }

}
