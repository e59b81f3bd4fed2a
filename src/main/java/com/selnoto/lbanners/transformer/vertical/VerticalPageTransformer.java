/*
 * Makes a ViewPager page vertically by cancelling the horizontal slide and moving pages along Y
 * instead. Pages more than one step away from the current one are made invisible.
 */
package com.selnoto.lbanners.transformer.vertical;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class VerticalPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            ViewHelper.setAlpha(view, 0);
        } else if (position <= 1) {
            ViewHelper.setAlpha(view, 1);
            // Offsetting X by -position × width cancels the pager's own horizontal shift. With
            // height 800 and position 0.5, the page is moved down 400.
            ViewHelper.setTranslationX(view, view.getWidth() * -position);
            float yPosition = position * view.getHeight();
            ViewHelper.setTranslationY(view, yPosition);
        } else {
            ViewHelper.setAlpha(view, 0);
        }
    }
}
