/*
 * Renders the end-of-list row. The root of item_text_row is used directly as the TextView, and it
 * always shows the meiyougengduole string, whatever the NoMoreDataVo holds.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.nodata.NoMoreDataVo;

/**
 * The "no more" row at the end of a game list.
 */
public class GameNoMoreItemHolder extends AbsItemHolder<NoMoreDataVo, AbsHolder> {

    public GameNoMoreItemHolder(Context context) {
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
    public void onBindViewHolder(AbsHolder holder, NoMoreDataVo item) {
        ((TextView) holder.itemView).setText(R.string.meiyougengduole);
    }
}
