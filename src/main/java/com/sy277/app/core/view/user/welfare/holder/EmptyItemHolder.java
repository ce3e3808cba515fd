/*
 * Binds an EmptyDataVo to a row whose item_empty_data root is itself the ImageView, and sets it to
 * the drawable resource id that the item carries.
 */
package com.sy277.app.core.view.user.welfare.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;

/**
 * Shows the image of an EmptyDataVo.
 */
public class EmptyItemHolder extends AbsItemHolder<EmptyDataVo, AbsHolder> {

    public EmptyItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_empty_data;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    /**
     * The cast needs the layout's root to be an ImageView; any other root throws
     * ClassCastException when the row is bound.
     */
    @Override
    public void onBindViewHolder(AbsHolder holder, EmptyDataVo item) {
        ((ImageView) holder.itemView).setImageResource(item.getImageRes());
    }
}
