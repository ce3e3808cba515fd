/*
 * Binds an ad row of cloud games. It reuses the shared row layout with its title hidden and fills
 * llGames with one gameCell per item. Each cell hands its game to CloudGameHelper.jump2play.
 */
package com.sy277.v30.cloud.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.core.data.model.game.VideoItemVo
import com.sy277.v30.cloud.model.CloudGameHelper

/**
 * An ad row of cloud games; a tap plays the game.
 */
class CloudAdHolder(context: Context) : AbsItemHolder<VideoItemVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_cloud_row

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: VideoItemVo) {
        holder.itemView.findViewById<View>(R.id.tvTitle)!!.visibility = View.GONE
        val games = holder.itemView.findViewById<ViewGroup>(R.id.llGames)!!
        // Bound views are reused, so the old cells are cleared first. Without this step, the row
        // would keep the cells of earlier binds.
        games.removeAllViews()
        item.items.forEach { game ->
            games.addView(gameCell(games, game.pic, game.gamename) { CloudGameHelper().jump2play(mContext, game) })
        }
    }
}
