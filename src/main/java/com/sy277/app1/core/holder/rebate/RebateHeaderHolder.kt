/*
 * Registers the rebate header layout as a list item. The item's data is not bound.
 */
package com.sy277.app1.core.holder.rebate

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.rebate.RebateHeaderVo

/**
 * The banner at the top of the rebate list.
 */
class RebateHeaderHolder(c: Context) : AbsItemHolder<RebateHeaderVo, AbsHolder>(c) {
    override fun getLayoutResId(): Int = R.layout.item_rebate_header

    override fun createViewHolder(v: View): AbsHolder = AbsHolder(v)

    /**
     * Intentionally empty: everything shown comes from the layout itself.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: RebateHeaderVo) {
    }
}
