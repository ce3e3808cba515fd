/* Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview), not served here: only the members this app calls. */
package com.jcodecraeer.xrecyclerview;

import android.view.View;

/** Told about load-more state changes, so a custom footer view can show them. */
public interface CustomFooterViewCallBack {

    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
