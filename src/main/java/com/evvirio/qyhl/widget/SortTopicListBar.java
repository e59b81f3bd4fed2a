/*
 * A three-tab sort bar: a default tab and two tabs that flip between down and up order. The
 * constructor inflates the topic layout and binds the tabs; setData labels or hides them and
 * stores the listener that onClick calls, so it must run before any click. Each click resets every
 * tab through clearAll, then highlights the chosen one and reports its direction.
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

public final class SortTopicListBar extends LinearLayout {
    public Context context;

    @BindView(R.id.tab_mr)
    TextView tab_mr;

    @BindView(R.id.tab_one)
    TextView tab_one;

    @BindView(R.id.tab_two)
    TextView tab_two;

    SortBarClickListener listener;
    private View view;

    /**
     * ONE and TWO hold each sort tab's current direction and survive clearAll, which resets only
     * colors and icons.
     */
    private Boolean MR = true;
    private Boolean ONE = false;
    private Boolean TWO = false;


    public SortTopicListBar(Context context) {
        this(context, null);
    }

    public SortTopicListBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SortTopicListBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        view = View.inflate(getContext(), R.layout.actionbar_topiclist, this);
        ButterKnife.bind(this, view);

        // Initial state: default tab with the selected down arrow, the other two with plain down
        // arrows.
        addRightDesc(context, tab_mr, R.mipmap.follow_down_select);
        addRightDesc(context, tab_one, R.mipmap.follow_down);
        addRightDesc(context, tab_two, R.mipmap.follow_down);
    }

    public void addRightDesc(Context mContext, TextView view, int mipmap) {
        Drawable drawable = mContext.getResources().getDrawable(mipmap);
        // setCompoundDrawables draws with the drawable's set bounds, here a 20 px by 17 px icon
        // placed 3 px down, followed by 3 px padding from the text.
        drawable.setBounds(0, 3, 20, 20);
        view.setCompoundDrawables(null, null, drawable, null);
        view.setCompoundDrawablePadding(3);
    }

    @OnClick({R.id.tab_mr, R.id.tab_one, R.id.tab_two})
    public void onClick(View view) {
        // Each branch first clears all tabs, so exactly the clicked tab ends up highlighted.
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
                // Example: ONE starts false, so the first click shows the selected down arrow and
                // calls onLeftClick(true); the second shows the up arrow and calls
                // onLeftClick(false).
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
                // tab_two flips the same way with TWO and reports through onRightClick.
                if (TWO) {
                    addRightDesc(context, tab_two, R.mipmap.follow_up_select);
                    TWO = false;
                } else {
                    addRightDesc(context, tab_two, R.mipmap.follow_down_select);
                    TWO = true;
                }
                listener.onRightClick(TWO);
                break;
            default:
                break;
        }
    }

    /**
     * Each empty or null label hides its tab; the two sort tabs are made visible again for
     * non-empty labels, but tab_mr is not.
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
     * Puts all three tabs back to the default color and plain down arrow before a tab is
     * highlighted.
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
