/*
 * Shows a list as pages in a ViewPager, with one dot per item and a Handler timer that advances a
 * page every durtion ms. setAdapter is the entry point: it stores the adapter and list, builds the
 * dots, installs BannerPagerAdapter, jumps to the start page and starts the timer. When looping,
 * the pager reports LOOP_FACTOR copies of the list and starts in the middle, and realPosition
 * folds any pager position back to a list index for both the dots and the page content. A drag
 * pauses the timer through the page listener, going idle restarts it, and detaching stops it.
 * setCanLoop and setAutoPlay belong before setAdapter, which decides the start page and whether
 * the timer runs.
 */
package com.selnoto.lbanners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.nineoldandroids.view.ViewHelper;
import com.selnoto.lbanners.adapter.LBaseAdapter;
import com.selnoto.lbanners.transformer.TransitionEffect;
import com.selnoto.lbanners.transformer.vertical.VerticalPageTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager of pages built by an LBaseAdapter, a row of page dots, and auto-play
 * driven by a Handler. With loop on, the last page is followed by the first again.
 */
public class LMBanners extends FrameLayout {

    /**
     * Only one value exists, and the constructor already places the dots there.
     */
    public enum IndicaTorPosition {
        BOTTOM_MID
    }

    public interface onStartListener {
        /**
         * Called each time auto-play starts.
         */
        void startOpen();
    }

    /**
     * Pages offered to the ViewPager per real page when looping.
     */
    private static final int LOOP_FACTOR = 500;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Posts playTask on the thread that created the view.
     */
    private final Handler handler = new Handler();
    private boolean autoPlay = true;
    private boolean canLoop = true;
    /**
     * Default delay between automatic page changes, in ms.
     */
    private int durtion = 3000;
    private onStartListener startListener;
    private LBaseAdapter adapter;
    /**
     * Starts empty so the size checks work before setAdapter is called.
     */
    private List<?> data = new ArrayList<>();

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Each run moves one page on, then reposts itself, so the task keeps cycling until
            // removeCallbacks.
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Past the last pager page it jumps to 0 without animation. Example: three items
                // with no loop at item 2 gives next = 3, which is not below 3, so
                // setCurrentItem(0, false).
                viewPager.setCurrentItem(next < count ? next : 0, next < count);
            }
            handler.postDelayed(this, durtion);
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMBanners(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        // The pager fills the frame; the dot row is added after it, so it draws on top.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position is folded to a list index so the dot matches the item shown.
                selectIndicator(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The user's drag pauses auto-play until the pager settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopImageTimerTask();
                } else if (state == ViewPager.SCROLL_STATE_IDLE && !handlerRunning) {
                    startImageTimerTask();
                }
            }
        });
    }

    /**
     * True between startImageTimerTask posting and stopImageTimerTask.
     */
    private boolean handlerRunning;

    private int dp(int value) {
        // Truncates: 6dp at density 1.5 gives 9px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVertical(boolean vertical) {
        // Passing false leaves any transformer already installed.
        if (vertical) {
            viewPager.setPageTransformer(false, new VerticalPageTransformer());
        }
    }

    /**
     * Time in ms one page change takes.
     */
    public void setScrollDurtion(final int scrollDurtion) {
        try {
            // Swaps the pager's private scroller through reflection for one that ignores the
            // requested duration and always uses scrollDurtion with deceleration; if the field is
            // not found, the stack trace is printed and the pager keeps its own timing.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, scrollDurtion);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Time in ms each page stays before auto-play moves on.
     */
    public void setDurtion(int durtion) {
        this.durtion = durtion;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setHoriZontalTransitionEffect(TransitionEffect effect) {
        // Accordion, the only effect: the page folds towards its outer edge as it leaves.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages more than one width away get full scale back, so a page is not left folded
                // when it returns.
                if (position < -1 || position > 1) {
                    ViewHelper.setScaleX(page, 1);
                } else {
                    ViewHelper.setPivotX(page, position < 0 ? 0 : page.getWidth());
                    // Example: position -0.25 pivots on the left edge with scaleX 0.75; position
                    // 0.25 pivots on the right edge with scaleX 0.75.
                    ViewHelper.setScaleX(page, position < 0 ? 1f + position : 1f - position);
                }
            }
        });
    }

    public void setIndicatorPosition(IndicaTorPosition position) {
        // The cast holds because the constructor added indicatorLayout with FrameLayout params.
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        if (position == IndicaTorPosition.BOTTOM_MID) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicatorLayout.setLayoutParams(params);
    }

    public void setOnStartListener(onStartListener listener) {
        startListener = listener;
    }

    /**
     * Builds one page per item and starts auto-play when it is on.
     */
    public <T> void setAdapter(LBaseAdapter<T> adapter, List<T> list) {
        // Stops first so a pending playTask does not page through the pager while the data
        // changes.
        stopImageTimerTask();
        this.adapter = adapter;
        this.data = list;
        indicatorLayout.removeAllViews();
        // A single item gets no dots, so selectIndicator then has no children to paint.
        if (data.size() > 1) {
            for (int i = 0; i < data.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = params.rightMargin = dp(3);
                indicatorLayout.addView(dot, params);
            }
        }
        // A fresh adapter on every call makes the pager rebuild all its pages.
        viewPager.setAdapter(new BannerPagerAdapter());
        // Example: four items with loop on give getCount 2000 and start 4 * 250 = 1000, which
        // folds to index 0.
        int start = isLooping() ? data.size() * (LOOP_FACTOR / 2) : 0;
        viewPager.setCurrentItem(start, false);
        // The start page always folds to index 0, since the start is a multiple of the list size.
        selectIndicator(0);
        startImageTimerTask();
    }

    private boolean isLooping() {
        return canLoop && data.size() > 1;
    }

    private int realPosition(int position) {
        // An empty list returns 0 rather than dividing by zero.
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // A new drawable is made for every dot on each call; only the selected index is fully
            // white.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    public void startImageTimerTask() {
        // Clearing first means repeated calls never queue playTask twice.
        stopImageTimerTask();
        if (autoPlay && data.size() > 1) {
            handler.postDelayed(playTask, durtion);
            handlerRunning = true;
            // startOpen is called only when the timer is actually posted.
            if (startListener != null) {
                startListener.startOpen();
            }
        }
    }

    public void stopImageTimerTask() {
        handler.removeCallbacks(playTask);
        handlerRunning = false;
    }

    public void clearImageTimerTask() {
        stopImageTimerTask();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending post so the timer does not keep running for a view that has left the
        // window.
        stopImageTimerTask();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Example: four items give 2000 positions when looping, or 4 when not.
            return isLooping() ? data.size() * LOOP_FACTOR : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Each pager position gets its own view, so a looping pager may show one item twice.
            int real = realPosition(position);
            // setAdapter stores the adapter before installing this pager adapter, so it is set
            // whenever a page is built.
            View page = adapter.getView(LMBanners.this, getContext(), real, data.get(real));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view doubles as its key, which is why isViewFromObject compares by
            // identity.
            container.removeView((View) object);
        }
    }
}
