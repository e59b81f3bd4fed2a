/*
 * A custom action bar view whose status-bar strip and divider fade with an alpha value, while the
 * right-side label switches from white to black. The two-argument constructor stores the context,
 * and then init() inflates the layout into this LinearLayout, looks up the child views and sizes
 * the strip to the status bar height. setStatusBarColor takes an alpha from 0 to 255 and may be
 * called repeatedly. setData attaches the click callbacks.
 */
package com.evvirio.qyhl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.ScreenUtil;

public final class TranslucentActionBar extends LinearLayout {
    final static String TAG = "TranslucentScrollView";

    private View layRoot;
    private View bar_dividing;
    public TextView tvRight;
    public ImageView imgRight;
    public View layRight;

    public TextView tvTitle;
    public View vStatusBar;
    public View lay_actionbar_right;
    public View search_layout;
    public   Context context;

    public TranslucentActionBar(Context context) {
        this(context, null);
    }

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must be set before init(), which reads this.context to get the status bar height.
        this.context = context;
        init();
    }

    public TranslucentActionBar(Context context, AttributeSet attrs, int defStyle) {
        // This constructor does not call init(), so the view fields stay null for a bar built
        // through it.
        super(context, attrs, defStyle);
    }

    /**
     * 初始化
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        View content = inflate(getContext(), R.layout.actionbar_trans, this);
        layRoot = content.findViewById(R.id.lay_transroot);

        vStatusBar = content.findViewById(R.id.v_statusbar);
        tvRight = (TextView) content.findViewById(R.id.tv_actionbar_right);
        imgRight = (ImageView) content.findViewById(R.id.img_actionbar_right);
        lay_actionbar_right = content.findViewById(R.id.lay_actionbar_right);

        bar_dividing = content.findViewById(R.id.bar_dividing);
        setStatusBarHeight(ScreenUtil.getStatusBarHeight(context));
    }

    /**
     * 设置statusbar的背景高度
     */
    public void setStatusBarHeight(int height) {
        // Only the strip's height changes. The strip must already have layout params from the
        // inflated layout.
        ViewGroup.LayoutParams layoutParams = vStatusBar
                .getLayoutParams();
        layoutParams.height = height;
        vStatusBar.setLayoutParams(layoutParams);
    }

    /**
     * 设置statusbar的背景色
     *
     * @param alpha 0-255,0为透明
     */
    @SuppressLint("NewApi")
    public void setStatusBarColor(int alpha) {
        // The right label's colour crosses over at the midpoint. Above 127 it is black with alpha
        // 2·alpha−255, so 200 gives 145 and 255 gives 255. Otherwise it is white with alpha
        // 255−2·alpha, so 0 gives 255 and 127 gives 1. The label therefore fades out as the bar
        // turns opaque, then fades back in as black.
        if (alpha > 127) {
            tvRight.setTextColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.black_dft), alpha * 2 - 255));
            // The icon is tinted with the full colour on each call; only the text uses the
            // computed alpha.
            imgRight.setImageDrawable(ScreenUtil.tintDrawable(imgRight.getDrawable(), ColorStateList.valueOf(getResources().getColor(R.color.black_dft))));
        } else {
            tvRight.setTextColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.white), 255-alpha * 2));
            imgRight.setImageDrawable(ScreenUtil.tintDrawable(imgRight.getDrawable(), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        }
        // The strip and the divider both use the alpha exactly as passed in.
        vStatusBar.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.status_bar), alpha));
        bar_dividing.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.bg_main), alpha));
    }

    /**
     * 沉浸式
     */
    public void setNeedTranslucent() {
        setNeedTranslucent(true, false);
    }

    public void setNeedTranslucent(boolean flag, boolean isInitVisibile) {
        if (flag) {
            // Removing the root background lets what lies behind the bar show through. A false
            // flag changes nothing.
            layRoot.setBackgroundDrawable(null);
        }
    }

    /**
     * 设置点击监听
     */
    public void setData( final ActionBarClickListener listener) {
        // A null listener leaves both areas without click handlers.
        if(listener!=null){
            // Views are looked up again on each call and stored in the public fields, and the new
            // handlers replace any set earlier.
            layRight = findViewById(R.id.lay_actionbar_right);

            search_layout= findViewById(R.id.search_layout);
            layRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClick();
                }
            });
            search_layout.setOnClickListener(new OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // A tap on the search area is reported as the left click.
                         listener.onLeftClick();
                     }
                 });
        }
    }
}
