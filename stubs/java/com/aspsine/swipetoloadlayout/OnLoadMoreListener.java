// Stands in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (SwipeToLoadLayout, not served by any registry).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {

    void onLoadMore();
}
