/*
 * Binds the list's closing row. It always shows the same fixed text and ignores the item.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.main.recommend.BottomVo

/** The end of a list: 没有更多了. */
class BottomItemHolder(context: Context) : AbsItemHolder<BottomVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_text_row

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: BottomVo) {
        (holder.itemView as TextView).setText(R.string.meiyougengduole)
    }
}
