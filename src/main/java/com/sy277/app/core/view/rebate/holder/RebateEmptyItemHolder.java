/*
 * Renders an empty rebate list as one row. The root of item_text_row is itself the TextView, and
 * it always shows the zanwushuju string, whatever the item holds.
 */
package com.sy277.app.core.view.rebate.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.rebate.RebateEmptyDataVo;

/**
 * The row of a rebate list with nothing in it.
 */
public class RebateEmptyItemHolder extends AbsItemHolder<RebateEmptyDataVo, AbsHolder> {

    public RebateEmptyItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_text_row;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    /**
     * The cast needs the layout's root to be a TextView; any other root throws ClassCastException
     * when the row is bound.
     */
    @Override
    public void onBindViewHolder(AbsHolder holder, RebateEmptyDataVo item) {
        ((TextView) holder.itemView).setText(R.string.zanwushuju);
    }
}
