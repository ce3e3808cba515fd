/*
 * Lists daily tasks through NewTaskItemAdapter, which is handed this fragment via setFragment. The
 * list is loaded in onResume rather than initView, and a successful reward claim reloads it, so
 * the rows follow the server after each claim or return to the page.
 */
package com.sy277.app.core.view.community.task

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.community.task.TaskItemVo
import com.sy277.app.core.dialog.TaskBottomDailyDialog
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.community.task.TaskViewModel
import com.sy277.app.databinding.FragmentTaskDailyBinding

class NewTaskDailyFragment : BaseFragment<TaskViewModel>() {
    var adapter: NewTaskItemAdapter? = null
    lateinit var vb: FragmentTaskDailyBinding
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_task_daily
    }


    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.meirirenwu))
        vb = FragmentTaskDailyBinding.bind(rootView)
        vb.rlv.layoutManager = LinearLayoutManager(_mActivity)
        // Starts with an empty list; getDailyTask fills it.
        adapter = NewTaskItemAdapter(R.layout.item_task_new, ArrayList())
        vb.rlv.adapter = adapter
        adapter?.setFragment(this)

    }

    private fun getDailyTask() {
        mViewModel?.getDailyTaskList(object : OnBaseCallback<TaskItemVo?>() {
            override fun onSuccess(data: TaskItemVo?) {
                if (data != null && data.isStateOK) {
                    // Replaces the whole list; a null or non-OK reply keeps the rows already
                    // shown.
                    adapter?.setNewData(data.data)
                }
            }
        })
    }

    fun showTipDialog(type: Int) {
        // Opens the daily-task bottom dialog for the given type on the host activity.
        TaskBottomDailyDialog(activity, type).show()
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    /**
     * Claims the reward for tid and on success refetches the list instead of editing a row;
     * failures show the server message or the bundled failure text.
     */
    fun getTaskReward(tid: Int) {
        mViewModel?.getTaskReward(tid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data != null && data.isStateOK()) {
                    ToastT.success(_mActivity, getS(R.string.lingquchenggong))
                    getDailyTask()
                } else {
                    ToastT.error(_mActivity, data?.msg ?: getS(R.string.lingqushibai))
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means that returning to this page reloads the list.
        getDailyTask()
    }

}
