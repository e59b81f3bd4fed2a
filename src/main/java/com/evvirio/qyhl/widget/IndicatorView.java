/*
 * Draws a centred row of small circles, one per page, with the current page's circle darker.
 * setIndicatorCount changes the number of dots and so the measured width, while
 * setCurrentIndicator only redraws. Dot size and spacing are fixed in density-independent pixels.
 */
package com.evvirio.qyhl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots; the dot of the current page is drawn in the dark colour.
 */
public class IndicatorView extends View {
    private static final int CURRENT_COLOR = 0xFF666666;
    private static final int COLOR = 0xFFCCCCCC;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorCount;
    /**
     * A position outside 0 to count-1 leaves every dot light.
     */
    private int currentIndicator;
    private final float radius;
    private final float gap;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setIndicatorCount(int count) {
        indicatorCount = count;
        // The width depends on the count, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int position) {
        currentIndicator = position;
        invalidate();
    }

    private float dotsWidth() {
        // At density 2 the radius is 6 px and the gap 16 px, so three dots need 3×12 + 2×16 = 68
        // px and zero dots need 0.
        return indicatorCount * radius * 2 + Math.max(0, indicatorCount - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) dotsWidth() + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // x is the centre of the first dot. In a 100 px wide view, a 68 px row starts at 16, so
        // the first centre is at 22.
        float x = (getWidth() - dotsWidth()) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < indicatorCount; i++) {
            paint.setColor(i == currentIndicator ? CURRENT_COLOR : COLOR);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
