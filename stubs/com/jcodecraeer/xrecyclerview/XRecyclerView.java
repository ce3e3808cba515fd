/* Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview), not served here: only the members this app calls. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows header views above and one footer view below the items of the adapter
 * given to {@link #setAdapter}, calls {@link LoadingListener#onLoadMore()} when the list is scrolled
 * to its last item, and {@link LoadingListener#onRefresh()} on {@link #refresh()} or when the list,
 * already at its top, is pulled down. There is no refresh header: {@link #setRefreshTimeVisible} does
 * nothing. The footer, when set, is always shown; its callback follows the load-more state.
 * {@link #getAdapter()} returns the wrapping adapter.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_FIRST = Integer.MIN_VALUE + 1;
    /** How far, in dp, a pull down at the top of the list must go to start a refresh. */
    private static final int PULL_DP = 80;

    private final List<View> headers = new ArrayList<>();
    /**
     * Stays null until setFootView is called. The library's XRecyclerView creates a loading-more
     * footer of its own, so its adapter always has a footer row, while here a list without
     * setFootView has none.
     */
    private View footView;
    private CustomFooterViewCallBack footCallBack;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    /** Does nothing: this stand-in has no refresh header to show a time in. */
    public void setRefreshTimeVisible(boolean visible) {
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setFootView(View view, CustomFooterViewCallBack callBack) {
        footView = view;
        footCallBack = callBack;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** Starts a refresh as a pull would: calls onRefresh when pull-refresh is on and none is running. */
    public void refresh() {
        if (pullRefreshEnabled && !refreshing && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (footView != null && footCallBack != null) footCallBack.onLoadMoreComplete(footView);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        if (footView != null && footCallBack != null) footCallBack.onSetNoMore(footView, noMore);
    }

    /** Ends any refresh or load-more and clears "no more". */
    public void reset() {
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapAdapter != null) wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.observer);
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        spanHeadersAndFooter(getLayoutManager());
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        spanHeadersAndFooter(layout);
    }

    /** In a grid, headers and the footer take a whole row; other items keep the span they had. */
    private void spanHeadersAndFooter(@Nullable LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) layout;
        final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
        if (old instanceof FullRowLookup) return;
        grid.setSpanSizeLookup(new FullRowLookup(grid, old));
    }

    private final class FullRowLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup old;

        FullRowLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup old) {
            this.grid = grid;
            this.old = old;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter == null) return old.getSpanSize(position);
            if (wrapAdapter.isHeaderOrFooter(position)) return grid.getSpanCount();
            return old.getSpanSize(position - headers.size());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pullPx = PULL_DP * getResources().getDisplayMetrics().density;
                if (downY >= 0 && ev.getY() - downY > pullPx && !canScrollVertically(-1)) refresh();
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || wrapAdapter == null) return;
        if (!loadingMoreEnabled || loadingMore || noMore) return;
        LayoutManager layout = getLayoutManager();
        // Only a LinearLayoutManager, grids included, can start a load-more here. The library also
        // handles a StaggeredGridLayoutManager, by taking the largest of its last visible
        // positions.
        if (!(layout instanceof LinearLayoutManager)) return;
        int lastItem = wrapAdapter.getItemCount() - 1 - (footView != null ? 1 : 0);
        if (lastItem < headers.size()) return;
        if (((LinearLayoutManager) layout).findLastVisibleItemPosition() >= lastItem) {
            loadingMore = true;
            if (footView != null && footCallBack != null) footCallBack.onLoadingMore(footView);
            loadingListener.onLoadMore();
        }
    }

    /** The user's adapter with the header views before its items and the footer view after them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headers.size() + i, toPosition + headers.size() + i);
                }
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        boolean isHeaderOrFooter(int position) {
            return position < headers.size() || position >= headers.size() + inner.getItemCount();
        }

        private boolean isOwnType(int viewType) {
            return viewType == TYPE_FOOTER || (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + headers.size());
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + (footView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) return TYPE_HEADER_FIRST + position;
            if (position >= headers.size() + inner.getItemCount()) return TYPE_FOOTER;
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public long getItemId(int position) {
            if (isHeaderOrFooter(position)) return getItemViewType(position);
            return inner.getItemId(position - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (!isOwnType(viewType)) return inner.onCreateViewHolder(parent, viewType);
            View view = viewType == TYPE_FOOTER ? footView : headers.get(viewType - TYPE_HEADER_FIRST);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = new ViewHolder(view) {
            };
            // Each header or footer has one view, so its holder is never pooled for reuse.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isHeaderOrFooter(position)) inner.onBindViewHolder(holder, position - headers.size());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isHeaderOrFooter(position)) inner.onBindViewHolder(holder, position - headers.size(), payloads);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!isOwnType(holder.getItemViewType())) inner.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            return !isOwnType(holder.getItemViewType()) && inner.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!isOwnType(holder.getItemViewType())) inner.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isOwnType(holder.getItemViewType())) inner.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
