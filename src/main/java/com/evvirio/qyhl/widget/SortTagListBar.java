/*
 * A sort bar with a default tab, two tabs that flip between down and up order, and a filter tab.
 * The constructor inflates the layout and binds the tabs; setData labels or hides the tabs and
 * stores the listener, which onClick then calls, so setData must come before any click. A click
 * recolors all tabs through clearAll, then highlights the chosen one and reports its direction.
 */
package com.evvirio.qyhl.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.listener.SortBarClickListener;

public final class SortTagListBar extends LinearLayout {
    public Context context;

    @BindView(R.id.tab_mr)
    TextView tab_mr;

    @BindView(R.id.tab_one)
    TextView tab_one;

    @BindView(R.id.tab_two)
    TextView tab_two;

    @BindView(R.id.tab_sx)
    TextView tab_sx;

    SortBarClickListener listener;
    private View view;

    /**
     * ONE and TWO keep each sort tab's direction across clicks; clearAll resets only icons and
     * colors, not these flags.
     */
    private Boolean MR = true;
    private Boolean ONE = false;
    private Boolean TWO = false;


    public SortTagListBar(Context context) {
        this(context, null);
    }

    public SortTagListBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SortTagListBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        view = View.inflate(getContext(), R.layout.actionbar_marketlist, this);
        ButterKnife.bind(this, view);

        // The default tab starts highlighted with the selected down arrow and the other two with
        // plain down arrows.
        addRightDesc(context, tab_mr, R.mipmap.follow_down_select);
        addRightDesc(context, tab_one, R.mipmap.follow_down);
        addRightDesc(context, tab_two, R.mipmap.follow_down);
    }

    public void addRightDesc(Context mContext, TextView view, int mipmap) {
        Drawable drawable = mContext.getResources().getDrawable(mipmap);
        // setCompoundDrawables uses the drawable's own bounds, so without this call the icon would
        // not size properly; here it is 20 px wide and 17 px tall, shifted 3 px down, with 3 px
        // between text and icon.
        drawable.setBounds(0, 3, 20, 20);
        view.setCompoundDrawables(null, null, drawable, null);
        view.setCompoundDrawablePadding(3);
    }

    @OnClick({R.id.tab_mr, R.id.tab_one, R.id.tab_two, R.id.tab_sx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_mr:
                clearAll();
                tab_mr.setTextColor(getResources().getColor(R.color.total_text));
                addRightDesc(context, tab_mr, R.mipmap.follow_down_select);
                listener.onDefaultClick();
                break;
            case R.id.tab_one:
                clearAll();
                tab_one.setTextColor(getResources().getColor(R.color.total_text));
                // Example: the first tab_one click finds ONE false, shows the selected down arrow
                // and reports true; the next click shows the up arrow and reports false, even if
                // other tabs were clicked between.
                if (ONE) {
                    addRightDesc(context, tab_one, R.mipmap.follow_up_select);
                    ONE = false;
                } else {
                    addRightDesc(context, tab_one, R.mipmap.follow_down_select);
                    ONE = true;
                }
                listener.onLeftClick(ONE);
                break;
            case R.id.tab_two:
                clearAll();
                tab_two.setTextColor(getResources().getColor(R.color.total_text));
                if (TWO) {
                    addRightDesc(context, tab_two, R.mipmap.follow_up_select);
                    TWO = false;
                } else {
                    addRightDesc(context, tab_two, R.mipmap.follow_down_select);
                    TWO = true;
                }
                listener.onRightClick(TWO);
                break;
            // The filter tab only notifies the listener and leaves colors, icons and flags as they
            // are.
            case R.id.tab_sx:
                listener.onFilterClick();
                break;
            default:
                break;
        }
    }

    /**
     * Empty or null labels hide their tabs; tab_mr, once hidden, is not made visible again by a
     * later non-empty title.
     */
    public void setData(String strTitle, String strLeft, String strRight, final SortBarClickListener listener) {
        this.listener = listener;
        if (!android.text.TextUtils.isEmpty(strTitle)) {
            tab_mr.setText(strTitle);
        } else {
            tab_mr.setVisibility(View.GONE);
        }
        if (!android.text.TextUtils.isEmpty(strLeft)) {
            tab_one.setText(strLeft);
            tab_one.setVisibility(View.VISIBLE);
        } else {
            tab_one.setVisibility(View.GONE);
        }

        if (!android.text.TextUtils.isEmpty(strRight)) {
            tab_two.setText(strRight);
            tab_two.setVisibility(View.VISIBLE);
        } else {
            tab_two.setVisibility(View.GONE);
        }

    }

    /**
     * Returns all three tabs to the default text color and the plain down arrow.
     */
    public void clearAll() {
        tab_mr.setTextColor(getResources().getColor(R.color.black_dft));
        tab_one.setTextColor(getResources().getColor(R.color.black_dft));
        tab_two.setTextColor(getResources().getColor(R.color.black_dft));
        addRightDesc(context, tab_one, R.mipmap.follow_down);
        addRightDesc(context, tab_two, R.mipmap.follow_down);
        addRightDesc(context, tab_mr, R.mipmap.follow_down);
    }
}
