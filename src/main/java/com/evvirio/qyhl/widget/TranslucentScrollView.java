/*
 * Fades a bar's white background from transparent to opaque as the content scrolls, reporting each
 * new alpha to a listener, and stretches a header while the user drags down at the very top,
 * animating it back on release. onScrollChanged turns the scroll offset into an alpha and hands it
 * to applyAlpha, which caches the last value so repeated offsets cost nothing. onTouchEvent,
 * setZoomHeight and resetZoom share zooming, startY, zoomViewHeight and resetAnimator.
 * setTransView must come before any fading happens, and setPullZoomView before any stretching.
 */
package com.evvirio.qyhl.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * ScrollView that fades a title bar in as the content scrolls up (alpha 0-255, reported to the
 * listener) and stretches its header view when pulled down at the top. A NestedScrollView, so
 * that the lists inside lay out all their rows, not only those that fit on screen.
 */
public class TranslucentScrollView extends NestedScrollView {

    public interface TranslucentChangedListener {
        /**
         * @param transAlpha 0-255, 0 is fully transparent
         */
        void onTranslucentChanged(int transAlpha);
    }

    private TranslucentChangedListener translucentChangedListener;
    private View transView;
    /**
     * -1 matches no real alpha, so the first applyAlpha call always paints the bar and notifies
     * the listener.
     */
    private int transAlpha = -1;
    private View zoomView;
    /**
     * Header height before the pull began; resetZoom shrinks back to it.
     */
    private int zoomViewHeight;
    /**
     * Touch Y that counts as zero stretch; shifted when a running reset is interrupted.
     */
    private float startY;
    /**
     * True from the first move at the top until ACTION_UP or ACTION_CANCEL.
     */
    private boolean zooming;
    private ValueAnimator resetAnimator;

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        translucentChangedListener = listener;
    }

    /**
     * The bar that fades in; alpha is the transparency it starts with.
     */
    public void setTransView(View view, int alpha) {
        // Assigned first because applyAlpha paints this view.
        transView = view;
        applyAlpha(alpha);
    }

    /**
     * The header that stretches when the content is pulled down at the top.
     */
    public void setPullZoomView(View view) {
        zoomView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (transView == null) {
            return;
        }
        // Fully opaque once the content has scrolled by the header height minus the bar height.
        int distance = (zoomView != null ? zoomView.getHeight() : 0) - transView.getHeight();
        // With no header, or a header no taller than the bar, a fixed 200dp is used instead.
        if (distance <= 0) {
            distance = (int) (200 * getResources().getDisplayMetrics().density);
        }
        // Example: header 600px, bar 150px gives distance 450; scrolling t=225 gives 225*255/450 =
        // 127. The clamp covers negative overscroll and offsets past the distance.
        applyAlpha(Math.min(255, Math.max(0, t * 255 / distance)));
    }

    private void applyAlpha(int alpha) {
        // Skips identical values so the background is not reset and the listener is not called
        // again for the same alpha.
        if (alpha == transAlpha) {
            return;
        }
        transAlpha = alpha;
        transView.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, alpha));
        if (translucentChangedListener != null) {
            translucentChangedListener.onTranslucentChanged(alpha);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Stretching applies only while the content sits at its top; otherwise the
                    // event goes to normal scrolling.
                    if (getScrollY() == 0) {
                        if (!zooming) {
                            zooming = true;
                            startY = ev.getY();
                            if (resetAnimator != null && resetAnimator.isRunning()) {
                                resetAnimator.cancel();
                                // The header is still partly stretched, so startY is moved back by
                                // twice the extra height, because dy is halved later. Example:
                                // natural 300, current 340 gives startY - 80, so this touch yields
                                // 300 + 40 = 340 with no jump.
                                startY -= (zoomView.getLayoutParams().height - zoomViewHeight) * 2;
                            } else {
                                // zoomViewHeight is kept from the earlier pull when a reset was
                                // interrupted, since the header is not at its natural height then.
                                zoomViewHeight = zoomView.getHeight();
                            }
                        }
                        float dy = ev.getY() - startY;
                        if (dy > 0) {
                            // The header grows by half the finger distance: a 100px drag adds
                            // 50px. Returning true keeps NestedScrollView from also handling the
                            // move.
                            setZoomHeight(zoomViewHeight + (int) (dy * 0.5f));
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        resetZoom();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        // Setting the params again makes the view lay out at the new height.
        zoomView.setLayoutParams(params);
    }

    private void resetZoom() {
        int current = zoomView.getLayoutParams().height;
        // Also returns when the height is a negative layout constant such as WRAP_CONTENT.
        if (current <= zoomViewHeight) {
            return;
        }
        // Over 200 ms, each frame feeds the animated height back through setZoomHeight.
        ValueAnimator animator = ValueAnimator.ofInt(current, zoomViewHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        // Kept so that a new pull during the animation can cancel it.
        resetAnimator = animator;
        animator.start();
    }
}
