/*
 * Binds task rows into a RecyclerView from a list that setNewData replaces whole. Each bind first
 * resets the status button to its default colours, then styles and wires it by task_status. Clicks
 * reach the hosting page only through the fragment given to setFragment. A click does nothing when
 * that fragment was never set or is neither the daily nor the rookie page.
 */
package com.sy277.app.core.view.community.task

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.community.task.TaskItemVo

/**
 * The rows of the daily and rookie task lists. A row's button claims a ready reward (status 1),
 * shows done (10), or else leads to the task: the rookie page goes to it, the daily page explains it.
 */
class NewTaskItemAdapter(private val layoutResId: Int, private var data: List<TaskItemVo.DataBean>) :
    RecyclerView.Adapter<NewTaskItemAdapter.Holder>() {

    private var mFragment: BaseFragment<*>? = null

    fun setFragment(fragment: BaseFragment<*>) {
        mFragment = fragment
    }

    fun setNewData(data: List<TaskItemVo.DataBean>?) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.data = data ?: ArrayList()
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a row layout that lacks any of these ids fail as soon as the holder is
         * created, not later during binding.
         */
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        val tvDes = view.findViewById<TextView>(R.id.tv_des)!!
        val tvIntegral = view.findViewById<TextView>(R.id.tv_integral)!!
        val tvStatus = view.findViewById<TextView>(R.id.tv_status)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val context = holder.itemView.context
        holder.tvTitle.text = item.title
        holder.tvDes.text = item.description
        // For an integral of 5 this reads "+5" followed by the jifen string.
        holder.tvIntegral.text = "+" + item.integral + context.getString(R.string.jifen)
        val tv = holder.tvStatus
        // Colour and background are reset before the when because rows are recycled: a row last
        // shown as done would otherwise keep its white-on-gray look.
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_main))
        tv.setBackgroundResource(R.drawable.bg_shape_main_14)
        when (item.task_status) {
            1 -> {
                tv.text = context.getString(R.string.lingqu)
                tv.setOnClickListener {
                    // The fragment is read when the click happens, so a fragment set after binding
                    // still gets the click.
                    when (val f = mFragment) {
                        is NewTaskDailyFragment -> f.getTaskReward(item.tid)
                        is NewTaskRookieFragment -> f.getTaskReward(item.tid)
                    }
                }
            }

            10 -> {
                tv.text = context.getString(R.string.yiwancheng)
                tv.setTextColor(Color.WHITE)
                tv.setBackgroundResource(R.drawable.bg_gray_14)
                // Drops any listener a recycled row still carries from a claimable or pending
                // state, so a done row's button does nothing.
                tv.setOnClickListener(null)
            }

            else -> {
                tv.text = context.getString(R.string.quwancheng)
                tv.setOnClickListener {
                    when (val f = mFragment) {
                        is NewTaskDailyFragment -> f.showTipDialog(item.type)
                        is NewTaskRookieFragment -> f.goToTask(item.tid)
                    }
                }
            }
        }
    }
}
