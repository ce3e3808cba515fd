/*
 * Shows a PlayerUrlVo row in the item_player layout, whose root view plays the video.
 */
package com.sy277.app1.model.test

import android.content.Context
import android.view.View
import cn.jzvd.JzvdStd
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder

/** A video row, played in place. */
class PlayerHolder(context: Context) : AbsItemHolder<PlayerUrlVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_player

    override fun createViewHolder(view: View) = AbsHolder(view)

    /**
     * The layout's root must be a JzvdStd; setUp gets the address and an empty title.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: PlayerUrlVo) {
        (holder.itemView as JzvdStd).setUp(item.url, "")
    }
}
