/*
 * Binds the toggle row under the rebate game list. Its label follows the item's isExpand flag. A
 * tap asks the hosting AutoRebateFragment to switch to the other state.
 */
package com.sy277.app1.core.holder.rebate

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.core.view.rebate.AutoRebateFragment
import com.sy277.app1.model.rebate.RebateExpandVo

/**
 * Under the user's games: "展开" shows all of them, "收起" only the first three again.
 */
class RebateExpandHolder(c: Context) : AbsItemHolder<RebateExpandVo, AbsHolder>(c) {
    override fun getLayoutResId(): Int = R.layout.item_text_row

    override fun createViewHolder(v: View): AbsHolder = AbsHolder(v)

    override fun onBindViewHolder(holder: AbsHolder, item: RebateExpandVo) {
        val tv = holder.itemView as TextView
        tv.setText(if (item.isExpand) R.string.shouqi else R.string.zhankai)
        // Sends the opposite of the current state. Under any other fragment type the tap does
        // nothing.
        tv.setOnClickListener { (_mFragment as? AutoRebateFragment)?.onExpand(!item.isExpand) }
    }
}
