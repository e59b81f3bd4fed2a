// Stands in for com.aspsine.swipetoloadlayout.OnRefreshListener (SwipeToLoadLayout, not served by any registry).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
