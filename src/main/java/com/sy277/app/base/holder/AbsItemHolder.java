package com.sy277.app.base.holder;

import android.content.Context;
import android.view.View;

/**
 * A row type showing items of type T with view holders of type VH.
 */
public abstract class AbsItemHolder<T, VH extends AbsHolder> extends VHolder {

    public AbsItemHolder(Context context) {
        super(context);
    }

    @Override
    public abstract VH createViewHolder(View view);

    public abstract void onBindViewHolder(VH holder, T item);

    @SuppressWarnings("unchecked")
    @Override
    public final void bindItem(AbsHolder holder, Object item) {
        onBindViewHolder((VH) holder, (T) item);
    }
}
