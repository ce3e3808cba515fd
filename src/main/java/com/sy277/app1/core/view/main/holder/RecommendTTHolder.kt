/*
 * Loads the plaque picture of an ad card into item_cloud_plaque. The layout's root must be an
 * ImageView. Three subclasses bind exactly as this class does.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app1.model.main.recommend.BaseCP

/**
 * An ad card: the plaque's picture. A tap opens the plaque's target through the list's item click.
 */
open class RecommendTTHolder(context: Context) : AbsItemHolder<BaseCP, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_cloud_plaque

    override fun createViewHolder(view: View) = AbsHolder(view)

    override fun onBindViewHolder(holder: AbsHolder, item: BaseCP) {
        // The final 8 is passed to GlideLoadHelper with the image, as the other rounded pictures
        // in these rows do.
        GlideLoadHelper.load(mContext, item.data.pic, holder.itemView as ImageView, 8)
    }
}

/**
 * Adds nothing to RecommendTTHolder, as do the next two classes.
 */
class RecommendTT1Holder(context: Context) : RecommendTTHolder(context)

class RecommendTT2Holder(context: Context) : RecommendTTHolder(context)

class RecommendTTGHolder(context: Context) : RecommendTTHolder(context)
