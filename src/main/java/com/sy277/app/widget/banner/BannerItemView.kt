/*
 * Binds one banner row. It hides the row title and fills the horizontal container with one rounded
 * picture per entry. Each picture is 90% of the screen width wide, with a height of 2/5 of that
 * width.
 */
package com.sy277.app.widget.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.glide.GlideLoadHelper

/**
 * A banner row: its pictures side by side; a tap opens the picture's target.
 */
class BannerItemView(context: Context, type: Int) : AbsItemHolder<BannerListVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_cloud_row

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: BannerListVo) {
        holder.itemView.findViewById<View>(R.id.tvTitle)!!.visibility = View.GONE
        val pictures = holder.itemView.findViewById<ViewGroup>(R.id.llGames)!!
        // Rows are recycled, so old pictures are removed before new ones are added.
        pictures.removeAllViews()
        // For example, a 1080 px screen gives a width of 972, and the height is 972*2/5 = 388 in
        // integer division.
        val width = mContext.resources.displayMetrics.widthPixels * 9 / 10
        item.list?.forEach { tp ->
            val iv = ImageView(mContext)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setBackgroundColor(0xFFE5E5E5.toInt())
            // A tap builds the jump from the entry's page_type and its converted param. It does
            // nothing when the holder has no fragment.
            iv.setOnClickListener { _mFragment?.appJump(AppBaseJumpInfoBean(tp.page_type, tp.param?.toJumpInfoBean())) }
            pictures.addView(iv, LinearLayout.LayoutParams(width, width * 2 / 5).apply { marginEnd = 12 })
            GlideLoadHelper.load(mContext, tp.pic, iv, 8)
        }
    }
}
