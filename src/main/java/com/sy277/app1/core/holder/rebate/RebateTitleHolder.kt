/*
 * Shows the item's title in item_text_row, whose root view must be a TextView.
 */
package com.sy277.app1.core.holder.rebate

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.rebate.RebateTitleVo

/**
 * A section title of the rebate list.
 */
class RebateTitleHolder(c: Context) : AbsItemHolder<RebateTitleVo, AbsHolder>(c) {
    override fun getLayoutResId(): Int = R.layout.item_text_row

    override fun createViewHolder(v: View): AbsHolder = AbsHolder(v)

    override fun onBindViewHolder(holder: AbsHolder, item: RebateTitleVo) {
        (holder.itemView as TextView).text = item.title
    }
}
