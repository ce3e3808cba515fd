/*
 * Binds a YXVo as a block of rows built in code. Its list is cut into lines of lineNum games, and
 * each line is a horizontal LinearLayout of equal-weight cells from gameCell. gameCell, shared
 * with the other cloud holders, inflates one icon-and-name cell whose tap runs the given click.
 */
package com.sy277.v30.cloud.vh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.v30.cloud.model.CloudGameHelper

/**
 * A block of cloud games, [YXVo.lineNum] to a line; a tap plays the game.
 */
class CloudGamePagesItemHolder(context: Context) : AbsItemHolder<YXVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_cloud_pages

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: YXVo) {
        val block = holder.itemView as ViewGroup
        block.removeAllViews()
        // maxOf keeps the chunk size at least 1, because chunked rejects 0 or less. With a lineNum
        // of 0, each game gets its own line.
        item.list.chunked(maxOf(1, item.lineNum)).forEach { line ->
            val row = LinearLayout(mContext)
            line.forEach { game ->
                val cell = gameCell(row, game.gameicon, game.gamename_a) { CloudGameHelper().jump2play(mContext, game) }
                row.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            // Setting weightSum to lineNum keeps cells the same width on a short line. With
            // lineNum 4 and only 3 games, each cell takes a quarter and the last quarter stays
            // empty.
            row.weightSum = item.lineNum.toFloat()
            block.addView(row)
        }
    }
}

/** A game's icon over its name, as the tab's rows show it; a tap runs [click]. */
internal fun gameCell(parent: ViewGroup, icon: String?, name: String?, click: () -> Unit): View {
    // attachToRoot is false, so the caller adds the cell with its own layout params.
    val cell = LayoutInflater.from(parent.context).inflate(R.layout.item_cloud_game_cell, parent, false)
    GlideLoadHelper.load(parent.context, icon, cell.findViewById<ImageView>(R.id.iv)!!, 10)
    cell.findViewById<TextView>(R.id.tvName)!!.text = name
    cell.setOnClickListener { click() }
    return cell
}
