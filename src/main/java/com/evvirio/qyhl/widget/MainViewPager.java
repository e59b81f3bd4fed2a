/*
 * A ViewPager that ignores all touch input: isScroll is set to false by every constructor and
 * never changed, so both touch overrides return false and pages move only through setCurrentItem.
 */
package com.evvirio.qyhl.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainViewPager extends ViewPager {
	private boolean isScroll;

	public MainViewPager(Context context, boolean scrollble) {
		super(context);
		isScroll = false;
	}

	public MainViewPager(Context context, AttributeSet attrs, boolean scrollble) {
		super(context, attrs);
		isScroll = false;
	}

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		isScroll = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false here and in onInterceptTouchEvent lets the touch fall through to parents
		// and never starts a swipe; the else branches are reached only if isScroll were true.
		if (!isScroll) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isScroll) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

}
