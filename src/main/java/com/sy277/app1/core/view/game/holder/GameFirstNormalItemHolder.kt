/*
 * Binds one first-online game as icon, gamename_a and genre; a tap opens its detail page. The
 * nested Holder finds the row's three views once. Its show() is shared with the discount and
 * rebate game holders, which bind their own fields through it.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.glide.GlideLoadHelper

/**
 * A game of a first-online group: icon, name and genre.
 */
class GameFirstNormalItemHolder(c: Context) :
    AbsItemHolder<GameInfoVo, GameFirstNormalItemHolder.Holder>(c) {
    override fun getLayoutResId(): Int = R.layout.item_game_row

    override fun createViewHolder(v: View): Holder = Holder(v)

    override fun onBindViewHolder(holder: Holder, item: GameInfoVo) {
        holder.show(mContext, item.gameicon, item.gamename_a, item.genre_str)
        // Passes gameid and game_type on to the fragment's detail navigation. Without a fragment
        // the tap does nothing.
        holder.itemView.setOnClickListener { _mFragment?.goGameDetail(item.gameid, item.game_type) }
    }

    /** The row of item_game_row, also used by the discount and rebate game rows. */
    class Holder(v: View) : AbsHolder(v) {
        /**
         * Looked up once per holder; a layout that lacks any of these ids fails when the holder is
         * created.
         */
        private val iv: ImageView = v.findViewById<ImageView>(R.id.iv)!!
        private val tvName: TextView = v.findViewById<TextView>(R.id.tvName)!!
        private val tvInfo: TextView = v.findViewById<TextView>(R.id.tvInfo)!!

        fun show(c: Context, icon: String?, name: String?, info: String?) {
            // A null icon is passed on as an empty string, and null text shows as empty.
            GlideLoadHelper.load(c, icon ?: "", iv)
            tvName.text = name ?: ""
            tvInfo.text = info ?: ""
        }
    }
}
