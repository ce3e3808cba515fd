/*
 * Binds one rebate game into the shared game row through GameFirstNormalItemHolder.Holder.
 */
package com.sy277.app1.core.holder.rebate

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.rebate.RebateInfoVo
import com.sy277.app1.core.view.game.holder.GameFirstNormalItemHolder

/**
 * A game of the rebate list: icon, name and genre.
 */
class RebateGameHolder(c: Context) : AbsItemHolder<RebateInfoVo, GameFirstNormalItemHolder.Holder>(c) {
    override fun getLayoutResId(): Int = R.layout.item_game_row

    override fun createViewHolder(v: View) = GameFirstNormalItemHolder.Holder(v)

    override fun onBindViewHolder(holder: GameFirstNormalItemHolder.Holder, item: RebateInfoVo) {
        // Uses gamename, not gamename_a as the first-online rows do.
        holder.show(mContext, item.gameicon, item.gamename, item.genre_str)
    }
}
