/*
 * Binds the recently played cloud games into the shared row layout under the zuijinzaiwan title.
 * It adds one gameCell per entry, and each tap passes the entry to CloudGameHelper.jump2play.
 */
package com.sy277.v30.cloud.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.main.recommend.CloudGameHistoryVo
import com.sy277.v30.cloud.model.CloudGameHelper

/**
 * The games the user played lately; a tap plays the game again.
 */
class CloudHistoryHolder(context: Context) : AbsItemHolder<CloudGameHistoryVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_cloud_row

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: CloudGameHistoryVo) {
        holder.itemView.findViewById<TextView>(R.id.tvTitle)!!.setText(R.string.zuijinzaiwan)
        val games = holder.itemView.findViewById<ViewGroup>(R.id.llGames)!!
        games.removeAllViews()
        // A null list leaves only the title, since the earlier cells are still removed above. Each
        // tap plays the entry it was bound with.
        item.list?.forEach { vo ->
            games.addView(gameCell(games, vo.icon, vo.name) { CloudGameHelper().jump2play(mContext, vo) })
        }
    }
}
