/*
 * Binds a GameInfoVo into the item_vip_coin_bean row. It loads the icon, fills two name lines, and
 * makes a tap open the game's detail through the owning fragment.
 */
package com.sy277.v28.ui

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.ItemVipCoinBeanBinding
import com.sy277.app.glide.GlideLoadHelper

class VipCoinGameHolder(c: Context) :
    AbsItemHolder<GameInfoVo, VipCoinGameHolder.Holder>(c) {
    override fun getLayoutResId(): Int = R.layout.item_vip_coin_bean

    override fun createViewHolder(v: View): Holder = Holder(v)

    override fun onBindViewHolder(holder: Holder, item: GameInfoVo) {
        val vb = holder.vb ?: return
        // A missing icon URL is passed to the loader as an empty string.
        val gameIcon = item.getGameicon() ?: ""
        GlideLoadHelper.load(
            mContext, gameIcon, vb.iv
        )
        vb.tvNameA.text = item.gamename_a ?: ""
        // Falls back from gamename_b to the genre string, then to empty.
        vb.tvNameB.text = item.gamename_b ?: item.getGenre_str() ?: ""
        vb.llRoot.setOnClickListener {
            // If no fragment is attached, the tap does nothing.
            _mFragment?.goGameDetail(
                item.getGameid(), item.getGame_type()
            )
        }
    }

    class Holder(v: View?) : AbsHolder(v) {
        /**
         * The binding is null when the view is null, and onBindViewHolder then returns without
         * binding.
         */
        val vb: ItemVipCoinBeanBinding? =
           if(v!=null) ItemVipCoinBeanBinding.bind(v) else null
    }
}
