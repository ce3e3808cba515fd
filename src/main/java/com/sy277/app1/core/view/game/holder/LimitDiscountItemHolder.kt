/*
 * Binds one discounted game into the shared game row, with its discount in place of the genre.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.main.recommend.LimitDiscountContainerDataGameVo

/**
 * A game of a limited-time discount: icon, name and its discount.
 */
class LimitDiscountItemHolder(c: Context?) :
    AbsItemHolder<LimitDiscountContainerDataGameVo, GameFirstNormalItemHolder.Holder>(c) {
    override fun getLayoutResId(): Int = R.layout.item_game_row

    override fun createViewHolder(v: View) = GameFirstNormalItemHolder.Holder(v)

    override fun onBindViewHolder(holder: GameFirstNormalItemHolder.Holder, item: LimitDiscountContainerDataGameVo) {
        // Appends 折 to the discount, so "8.5" shows as "8.5折". A null discount leaves the line
        // empty.
        holder.show(mContext, item.gameicon, item.gamename_a, item.discount1?.let { it + "折" })
    }
}
