// Stands in for com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout: the base of a load-more footer,
// whose hooks SwipeToLoadLayout calls as the footer is pulled, loads and finishes.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A pull (or an automatic load) is starting. */
    public void onPrepare() {
    }

    /** The footer moved; y is the content's offset, negative while the footer shows. */
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    /** Released past the trigger distance. */
    public void onRelease() {
    }

    /** Loading has started. */
    public void onLoadMore() {
    }

    /** Loading has finished. */
    public void onComplete() {
    }

    /** Back at rest. */
    public void onReset() {
    }
}
