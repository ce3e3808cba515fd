/*
 * Binds one GameInfoVo to the item_cloud_game layout. It loads the icon through GlideLoadHelper,
 * shows gamename_a and genre_str, and sets a click on llRoot that passes the game to
 * CloudGameHelper.jump2play.
 */
package com.sy277.v30.cloud.vh

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.v30.cloud.model.CloudGameHelper

/**
 * A cloud game of the picks: icon, name and genre; a tap plays it.
 */
class CloudGameItemHolder(context: Context) : AbsItemHolder<GameInfoVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_cloud_game

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: GameInfoVo) {
        val v = holder.itemView
        GlideLoadHelper.load(mContext, item.gameicon, v.findViewById<ImageView>(R.id.iv)!!, 10)
        // Every view is set on each bind, so a reused holder never shows the name or genre of an
        // earlier game.
        v.findViewById<TextView>(R.id.tvName)!!.text = item.gamename_a
        v.findViewById<TextView>(R.id.tvGenre)!!.text = item.genre_str
        // The listener is replaced on each bind, so a tap plays the game bound last rather than
        // one bound before.
        v.findViewById<View>(R.id.llRoot)!!.setOnClickListener { CloudGameHelper().jump2play(mContext, item) }
    }
}
