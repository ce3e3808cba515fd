/*
 * Shows the date string of a first-online group in item_text_row, whose root must be a TextView.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder

/**
 * The date above a group of first-online games.
 */
class GameFirstTitleHolder(c: Context) : AbsItemHolder<String, AbsHolder>(c) {
    override fun getLayoutResId(): Int = R.layout.item_text_row

    override fun createViewHolder(v: View): AbsHolder = AbsHolder(v)

    override fun onBindViewHolder(holder: AbsHolder, item: String) {
        (holder.itemView as TextView).text = item
    }
}
