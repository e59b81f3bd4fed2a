// Stands in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView, not served by any registry):
// an ImageView showing its bitmap fitted in the view with a square frame the user drags over it;
// getCroppedBitmap() gives the framed square of the original bitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The frame here can only be moved and always stays square, unlike the library's CropImageView,
 * whose handles resize it and whose crop modes include free and fixed-ratio frames.
 */
public class CropImageView extends ImageView {

    /** The frame in bitmap pixels; null until there is a bitmap to place it on. */
    private RectF mFrame;
    private float mLastX;
    private float mLastY;
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        mMaskPaint.setColor(0xBB000000);
        mFramePaint.setColor(0xFFFFFFFF);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mFrame = null;
    }

    /** The framed square of the bitmap, at the bitmap's own resolution; null without a bitmap. */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = getBitmap();
        RectF frame = frame();
        if (bitmap == null) {
            return null;
        }
        int side = (int) frame.width();
        int x = Math.max(0, Math.min(Math.round(frame.left), bitmap.getWidth() - side));
        int y = Math.max(0, Math.min(Math.round(frame.top), bitmap.getHeight() - side));
        return Bitmap.createBitmap(bitmap, x, y, side, side);
    }

    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Starts as the largest centred square of the bitmap. */
    private RectF frame() {
        Bitmap bitmap = getBitmap();
        if (mFrame == null && bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float side = Math.min(w, h);
            mFrame = new RectF((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        }
        return mFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = frame();
        if (frame == null) {
            return;
        }
        RectF r = new RectF();
        getImageMatrix().mapRect(r, frame);
        r.offset(getPaddingLeft(), getPaddingTop());
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, r.top, mMaskPaint);
        canvas.drawRect(0, r.bottom, w, h, mMaskPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mMaskPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, mMaskPaint);
        canvas.drawRect(r, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF frame = frame();
        if (frame == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float[] values = new float[9];
                getImageMatrix().getValues(values);
                float scale = values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
                Bitmap bitmap = getBitmap();
                float dx = (event.getX() - mLastX) / scale;
                float dy = (event.getY() - mLastY) / scale;
                dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
                dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
                frame.offset(dx, dy);
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                break;
        }
        return true;
    }
}
