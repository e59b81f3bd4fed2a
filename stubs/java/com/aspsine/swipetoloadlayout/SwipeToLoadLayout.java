// Stands in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (not served by any registry): a layout
// around the app's children @id/swipe_target, @id/swipe_refresh_header (optional, above the target) and
// @id/swipe_load_more_footer (below it). Pulling down where the target can't scroll up refreshes; pulling
// up where it can't scroll down loads more. setRefreshing(true)/setLoadingMore(true) start the same work
// from code and call the listener, as the library does.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The target and footer jump to their new place through requestLayout with no scrolling animation,
 * and no hook of the header is ever called, unlike the library, which scrolls them into place and
 * calls the header's trigger methods as well as the footer's.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = -1;
    private static final int STATUS_LOADING_MORE = -2;

    /** Content moves half the finger's distance. */
    private static final float DRAG_RATIO = 0.5f;
    /** Pull needed when the header or footer has no height of its own. */
    private static final int DEFAULT_TRIGGER_DP = 64;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private int mStatus = STATUS_DEFAULT;
    /** Vertical offset of the target: positive shows the header, negative the footer. */
    private int mOffset;
    private float mDownY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findChild("swipe_refresh_header");
        mTargetView = findChild("swipe_target");
        mFooterView = findChild("swipe_load_more_footer");
    }

    /** The ids are the app's own, so they are looked up by name. */
    private View findChild(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == STATUS_LOADING_MORE;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus == STATUS_DEFAULT) {
                startRefresh();
            }
        } else if (mStatus == STATUS_REFRESHING) {
            reset();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        SwipeLoadMoreFooterLayout footer = footer();
        if (loadingMore) {
            if (mStatus == STATUS_DEFAULT) {
                if (footer != null) {
                    footer.onPrepare();
                }
                startLoadMore();
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            if (footer != null) {
                footer.onComplete();
            }
            reset();
        }
    }

    private void startRefresh() {
        mStatus = STATUS_REFRESHING;
        requestLayout();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mStatus = STATUS_LOADING_MORE;
        requestLayout();
        SwipeLoadMoreFooterLayout footer = footer();
        if (footer != null) {
            footer.onLoadMore();
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    private void reset() {
        boolean loadMore = mStatus < 0;
        mStatus = STATUS_DEFAULT;
        mOffset = 0;
        requestLayout();
        SwipeLoadMoreFooterLayout footer = footer();
        if (loadMore && footer != null) {
            footer.onReset();
        }
    }

    private SwipeLoadMoreFooterLayout footer() {
        return mFooterView instanceof SwipeLoadMoreFooterLayout ? (SwipeLoadMoreFooterLayout) mFooterView : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (startDrag(dy)) {
                    drag(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    /** True while swiping; starts a swipe from rest when the pull passes the slop at an end the target can't scroll past. */
    private boolean startDrag(float dy) {
        if (mStatus == STATUS_SWIPING_TO_REFRESH || mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
            return true;
        }
        if (mStatus != STATUS_DEFAULT || mTargetView == null) {
            return false;
        }
        if (dy > mTouchSlop && !mTargetView.canScrollVertically(-1)) {
            mStatus = STATUS_SWIPING_TO_REFRESH;
            return true;
        }
        if (dy < -mTouchSlop && !mTargetView.canScrollVertically(1)) {
            mStatus = STATUS_SWIPING_TO_LOAD_MORE;
            SwipeLoadMoreFooterLayout footer = footer();
            if (footer != null) {
                footer.onPrepare();
            }
            return true;
        }
        return false;
    }

    private void drag(float dy) {
        if (mStatus == STATUS_SWIPING_TO_REFRESH) {
            mOffset = (int) (Math.max(0, dy) * DRAG_RATIO);
            requestLayout();
        } else {
            mOffset = (int) (Math.min(0, dy) * DRAG_RATIO);
            requestLayout();
            SwipeLoadMoreFooterLayout footer = footer();
            if (footer != null) {
                footer.onMove(mOffset, false, false);
            }
        }
    }

    private void release() {
        if (mStatus == STATUS_SWIPING_TO_REFRESH) {
            if (mOffset >= trigger(mHeaderView)) {
                startRefresh();
            } else {
                reset();
            }
        } else if (mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
            if (-mOffset >= trigger(mFooterView)) {
                SwipeLoadMoreFooterLayout footer = footer();
                if (footer != null) {
                    footer.onRelease();
                }
                startLoadMore();
            } else {
                reset();
            }
        }
    }

    private int trigger(View view) {
        int height = view == null ? 0 : view.getMeasuredHeight();
        return height > 0 ? height : (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTargetView != null) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            mTargetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
        if (mFooterView != null) {
            measureChild(mFooterView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Header sits right above the target, footer right below it; both are clipped away at rest.
     * Runs only in onLayout (state changes call requestLayout): laying the target out from elsewhere
     * would drop a layout that the target has asked for, e.g. a list's new rows.
     */
    private void layoutChildren() {
        if (mStatus == STATUS_REFRESHING) {
            mOffset = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        } else if (mStatus == STATUS_LOADING_MORE) {
            mOffset = mFooterView == null ? 0 : -mFooterView.getMeasuredHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + mOffset;
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
        invalidate();
    }
}
