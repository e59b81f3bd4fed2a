/*
 * A WebView that can stop its parents from stealing the current touch gesture: after
 * preventParentTouchEvent is called, move events ask parents not to intercept, and the gesture's
 * end clears the request and the flag.
 */
package com.evvirio.qyhl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class OnWebView extends WebView {
  /**
   * Lasts for one gesture only; onTouchEvent resets it on up or cancel.
   */
  boolean mPreventParentTouch = false;

  public OnWebView(Context context) {
    super(context);
  }

  public OnWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OnWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public OnWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
    super(context, attrs, defStyleAttr, privateBrowsing);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // The WebView always handles the event first; the flag only changes the result and the parent
    // request.
    boolean ret = super.onTouchEvent(ev);
    if (mPreventParentTouch) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE: {
          requestDisallowInterceptTouchEvent(true);
          // Reporting move events as consumed keeps this view receiving the rest of the gesture.
          ret = true;
          break;
        }
        case MotionEvent.ACTION_CANCEL:
        // On up or cancel parents may intercept again, and a new call to preventParentTouchEvent
        // is needed for the next gesture.
        case MotionEvent.ACTION_UP: {
          requestDisallowInterceptTouchEvent(false);
          mPreventParentTouch = false;
          break;
        }
      }
    }
    return ret;
  }

  public void preventParentTouchEvent() {
    mPreventParentTouch = true;
  }
}
