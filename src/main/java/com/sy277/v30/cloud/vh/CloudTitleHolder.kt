/*
 * Shows a CloudTitleVo's title in the item_cloud_title layout, one title per row.
 */
package com.sy277.v30.cloud.vh

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.v30.cloud.model.CloudTitleVo

/** A section title of the cloud-game tab. */
class CloudTitleHolder(context: Context) : AbsItemHolder<CloudTitleVo, AbsHolder>(context) {

    override fun getLayoutResId() = R.layout.item_cloud_title

    override fun createViewHolder(view: View) = AbsHolder(view)

    /**
     * The layout's root view must itself be the TextView; the cast throws for any other root.
     */
    override fun onBindViewHolder(holder: AbsHolder, item: CloudTitleVo) {
        (holder.itemView as TextView).text = item.title
    }
}
