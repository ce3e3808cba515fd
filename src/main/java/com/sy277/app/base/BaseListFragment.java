/*
 * A BaseFragment whose page is one XRecyclerView: initView installs the subclass's layout manager
 * and adapter, applies the stored pull-refresh and load-more flags, and forwards the list's
 * refresh and load-more gestures to onRefresh() and onLoadMore(). Subclasses fill rows through
 * clearData, addData and addAllData, and end both spinners with refreshAndLoadMoreComplete().
 */
package com.sy277.app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;

import java.util.List;

/**
 * A screen that is one list: pull to refresh calls onRefresh(), reaching the end onLoadMore().
 */
public abstract class BaseListFragment<VM> extends BaseFragment<VM> {

    protected XRecyclerView mRecyclerView;

    @SuppressWarnings("rawtypes")
    protected BaseRecyclerAdapter mAdapter;

    /**
     * The flags live outside the view, so a setter called before initView still takes effect when
     * the list is built.
     */
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;

    protected abstract BaseRecyclerAdapter<?> createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(@Nullable Bundle state) {
        super.initView(state);
        // initView runs from onViewCreated, so mRecyclerView and mAdapter are null until the view
        // exists; setRefresh, setListNoMore, refreshAndLoadMoreComplete and the data methods need
        // it to have run.
        mRecyclerView = getRootView().findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(createLayoutManager());
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(pullRefreshEnabled);
        mRecyclerView.setLoadingMoreEnabled(loadingMoreEnabled);
        // The calls go through BaseListFragment.this because inside the anonymous class a plain
        // onRefresh() would call the listener's own method again.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BaseListFragment.this.onLoadMore();
            }
        });
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    /** Starts a refresh from code: ends in onRefresh(). */
    public void setRefresh() {
        mRecyclerView.refresh();
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (mRecyclerView != null) mRecyclerView.setPullRefreshEnabled(enabled);
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (mRecyclerView != null) mRecyclerView.setLoadingMoreEnabled(enabled);
    }

    public void setListNoMore(boolean noMore) {
        mRecyclerView.setNoMore(noMore);
    }

    public void refreshAndLoadMoreComplete() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    /** Rows in a page. */
    public int getPageCount() {
        // Fixed at 12 unless a subclass overrides it.
        return 12;
    }

    public void clearData() {
        mAdapter.clear();
    }

    /**
     * mAdapter is a raw type, so any object is accepted here unchecked;
     * BaseRecyclerAdapter.getItemViewType throws later if no holder is bound for the item's class.
     */
    @SuppressWarnings("unchecked")
    public void addData(Object item) {
        mAdapter.addData(item);
    }

    @SuppressWarnings("unchecked")
    public void addAllData(List<?> list) {
        mAdapter.addAllData(list);
    }

    public void notifyData() {
        mAdapter.notifyDataSetChanged();
    }
}
