package com.sy277.app.base.holder;

import android.content.Context;
import android.view.View;

import com.sy277.app.base.BaseFragment;

/**
 * One row type of a BaseRecyclerAdapter: its layout, its view holder and how an item is shown.
 */
public abstract class VHolder {

    protected Context mContext;

    /** The fragment given to the adapter with setTag, or null. */
    protected BaseFragment<?> _mFragment;

    public VHolder(Context context) {
        mContext = context;
    }

    public abstract int getLayoutResId();

    public abstract AbsHolder createViewHolder(View view);

    public abstract void bindItem(AbsHolder holder, Object item);

    public void setFragment(BaseFragment<?> fragment) {
        _mFragment = fragment;
    }
}
