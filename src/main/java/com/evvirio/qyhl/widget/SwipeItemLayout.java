/*
 * Lays out a row view at full width with a second child just past its right edge, and reveals that
 * child by scrolling the row's own content. scrollX 0 means closed, and scrollX equal to the menu
 * width means fully open. dragBy follows the finger, open and close animate, and detaching resets
 * the row. The nested listener decides per gesture whether it is a row swipe, feeds the movement
 * to the touched row and snaps it on release.
 */
package com.evvirio.qyhl.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row with two children: the first is the row itself, the second a menu (a delete button)
 * that lies to its right and shows when the row is swiped left. Swipes are driven by
 * OnSwipeItemTouchListener added to the RecyclerView that holds the rows.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * The running open or close animation, or null. Anything that sets scrollX cancels it first,
     * so two sources never move the row at once.
     */
    private ValueAnimator animator;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View getMainView() {
        return getChildAt(0);
    }

    private View getMenuView() {
        return getChildAt(1);
    }

    /**
     * Zero without a second child, so dragBy clamps every move to 0 and the row cannot slide.
     */
    public int getMenuWidth() {
        return getChildCount() > 1 ? getMenuView().getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = getMainView();
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        // An unbounded parent gets the row's natural width; any other parent's size is taken in
        // full, even under AT_MOST.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? main.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = main.getMeasuredHeight();
        main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (getChildCount() > 1) {
            View menu = getMenuView();
            int menuWidth = menu.getLayoutParams().width;
            // A fixed layout width is used exactly, so 80 px gives EXACTLY 80. MATCH_PARENT or
            // WRAP_CONTENT, both negative, allow at most the row's width.
            int menuSpec = menuWidth >= 0
                    ? MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        getMainView().layout(0, 0, width, height);
        if (getChildCount() > 1) {
            // With a width of 720 and a 160 px menu, the menu spans 720 to 880 and is fully
            // visible at scrollX 160.
            getMenuView().layout(width, 0, width + getMenuWidth(), height);
        }
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Moves the row by dx pixels, kept between closed (0) and fully open (menu width).
     */
    void dragBy(int dx) {
        stopAnimation();
        // With a 160 px menu at scrollX 150, dx 30 gives 180, clamped to 160; dx -200 gives -50,
        // clamped to 0.
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    public void open() {
        smoothTo(getMenuWidth());
    }

    public void close() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        stopAnimation();
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled row comes back closed.
        stopAnimation();
        scrollTo(0, 0);
    }

    /**
     * Swipes the touched row of a RecyclerView open or closed. One row is open at a time: a touch
     * anywhere except on the open row's menu closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * The row under the finger at ACTION_DOWN, or null; openItem is the row last snapped open.
         */
        private SwipeItemLayout touchedItem;
        private SwipeItemLayout openItem;
        private float downX, downY, lastX;
        private boolean dragging;
        private boolean closing;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    closing = false;
                    downX = lastX = x;
                    downY = y;
                    View child = rv.findChildViewUnder(x, y);
                    // findChildViewUnder returns a direct child of the RecyclerView, so a row can
                    // swipe only when SwipeItemLayout is the item's root view.
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (openItem != null && openItem.isOpen()) {
                        // The visible menu spans getRight() - scrollX to getRight(). With right
                        // 720 and scrollX 160, that is x from 560 on, and such a touch is passed
                        // through to the menu button.
                        boolean onMenu = openItem == touchedItem
                                && x >= openItem.getRight() - openItem.getScrollX();
                        if (!onMenu) {
                            // The gesture only closes the open row.
                            openItem.close();
                            openItem = null;
                            closing = true;
                            // Intercepting at ACTION_DOWN keeps the whole gesture from the rows,
                            // so a tap elsewhere closes the row without clicking anything.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem != null && !dragging) {
                        float dx = x - downX;
                        float dy = y - downY;
                        // With a slop of 16, dx 20 and dy 5 start a drag, while dx 20 and dy 30
                        // leave the vertical scroll to the RecyclerView.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            // The drag starts here, so the slop distance already travelled does
                            // not make the row jump.
                            lastX = x;
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    break;
            }
            return closing || dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (closing) {
                // Later events of a closing gesture are consumed and do nothing.
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // lastX - x is positive when the finger moves left, so moving from 300 to 280
                    // gives dragBy(20) and pulls the menu in.
                    touchedItem.dragBy((int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // The row snaps at half the menu width: with 160 px, scrollX 81 or more opens
                    // it and 80 or less closes it.
                    if (touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2) {
                        touchedItem.open();
                        openItem = touchedItem;
                    } else {
                        touchedItem.close();
                    }
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
