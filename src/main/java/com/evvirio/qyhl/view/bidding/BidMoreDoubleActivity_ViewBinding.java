/*
 * Finds the views of BidMoreDoubleActivity's layout under a root view and writes each one into the
 * matching field of the activity. Clicks on four of them (share_right, follow_right, back_left,
 * submit_btn) are sent to the activity's single onClick. The constructor does every lookup in one
 * pass. unbind undoes it by nulling each field the constructor set and detaching the four click
 * listeners. The binding keeps the activity and the four clickable views in its own fields so
 * unbind can reach them, and it can be unbound only once.
 */
package com.evvirio.qyhl.view.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnoto.lbanners.LMBanners;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.HandyTextView;

/**
 * Implements Unbinder so the activity can hold this object and release its view references by
 * calling unbind when the views go away.
 */
public class BidMoreDoubleActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * unbound.
     */
    private BidMoreDoubleActivity target;

    /**
     * These four fields keep the views that were given click listeners, so unbind can still reach
     * them after it has nulled the activity's own fields.
     */
    private View view2131624122;
    private View view2131624123;
    private View view2131624118;
    private View view2131624198;

    @UiThread
    public BidMoreDoubleActivity_ViewBinding(BidMoreDoubleActivity target) {
        // Searches from the window's decor view, so every id is looked up across the whole window.
        // The activity's content must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BidMoreDoubleActivity_ViewBinding(final BidMoreDoubleActivity target, View source) {
        // Every findRequiredView and findRequiredViewAsType call fails with an exception if the id
        // is absent from source or the view has the wrong type. The quoted field name appears in
        // that message. A layout change that drops or retypes any of these ids therefore breaks
        // construction instead of leaving a null field.
        this.target = target;
        // v_statusbar is taken as a plain View, so no type check applies to it.
        target.v_statusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
        // Scratch variable for the clickable views. Each one is found untyped first so the same
        // instance can be cast into the activity field and then get a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'onClick'");
        target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", ImageView.class);
        view2131624122 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the next frame, so a
        // quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners forward to the same onClick, so the activity must tell them
                // apart by the view it receives, for example by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.follow_right, "field 'follow_right' and method 'onClick'");
        target.follow_right = Utils.castView(view, R.id.follow_right, "field 'follow_right'", ImageView.class);
        view2131624123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_left, "field 'back_left' and method 'onClick'");
        target.back_left = Utils.castView(view, R.id.back_left, "field 'back_left'", RelativeLayout.class);
        view2131624118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.header_time = Utils.findRequiredViewAsType(source, R.id.header_time, "field 'header_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
        target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
        view2131624198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bidbanners = Utils.findRequiredViewAsType(source, R.id.bidbanners, "field 'bidbanners'", LMBanners.class);
        // The layout's bid_detailview must be a BidDetailDoubleView, or construction fails here.
        target.detailview = Utils.findRequiredViewAsType(source, R.id.bid_detailview, "field 'detailview'", BidDetailDoubleView.class);
        target.bid_yxgm = Utils.findRequiredViewAsType(source, R.id.bid_yxgm, "field 'bid_yxgm'", TextView.class);
        target.bid_ybm = Utils.findRequiredViewAsType(source, R.id.bid_ybm, "field 'bid_ybm'", TextView.class);
        target.bid_titile = Utils.findRequiredViewAsType(source, R.id.bid_titile, "field 'bid_titile'", TextView.class);
        target.lin_clock = Utils.findRequiredViewAsType(source, R.id.lin_clock, "field 'lin_clock'", LinearLayout.class);
        target.lin_mins = Utils.findRequiredViewAsType(source, R.id.lin_mins, "field 'lin_mins'", RelativeLayout.class);
        target.lin_yjs = Utils.findRequiredViewAsType(source, R.id.lin_yjs, "field 'lin_yjs'", LinearLayout.class);
        target.bid_jgstyle = Utils.findRequiredViewAsType(source, R.id.bid_jgstyle, "field 'bid_jgstyle'", TextView.class);
        target.bid_price = Utils.findRequiredViewAsType(source, R.id.bid_price, "field 'bid_price'", TextView.class);
        target.bid_yuan = Utils.findRequiredViewAsType(source, R.id.bid_yuan, "field 'bid_yuan'", TextView.class);
        target.biddet_djs = Utils.findRequiredViewAsType(source, R.id.biddet_djs, "field 'biddet_djs'", HandyTextView.class);
        target.lin_dqj = Utils.findRequiredViewAsType(source, R.id.lin_dqj, "field 'lin_dqj'", LinearLayout.class);
        target.bid_qsj = Utils.findRequiredViewAsType(source, R.id.bid_qsj, "field 'bid_qsj'", TextView.class);
        target.bid_qsjyuan = Utils.findRequiredViewAsType(source, R.id.bid_qsjyuan, "field 'bid_qsjyuan'", TextView.class);
        target.bid_yjl = Utils.findRequiredViewAsType(source, R.id.bid_yjl, "field 'bid_yjl'", TextView.class);
        target.lin_jpz = Utils.findRequiredViewAsType(source, R.id.lin_jpz, "field 'lin_jpz'", LinearLayout.class);
        target.lin_bzj = Utils.findRequiredViewAsType(source, R.id.lin_bzj, "field 'lin_bzj'", LinearLayout.class);
        target.bid_bzj = Utils.findRequiredViewAsType(source, R.id.bid_bzj, "field 'bid_bzj'", TextView.class);
        target.bid_tc = Utils.findRequiredViewAsType(source, R.id.bid_tc, "field 'bid_tc'", TextView.class);
        target.bid_tipMsg = Utils.findRequiredViewAsType(source, R.id.bid_tipMsg, "field 'bid_tipMsg'", TextView.class);
        target.bidjs_tipMsg = Utils.findRequiredViewAsType(source, R.id.bidjs_tipMsg, "field 'bidjs_tipMsg'", TextView.class);
        target.lin_js = Utils.findRequiredViewAsType(source, R.id.lin_js, "field 'lin_js'", LinearLayout.class);
        target.bidjs_cjje = Utils.findRequiredViewAsType(source, R.id.bidjs_cjje, "field 'bidjs_cjje'", TextView.class);
        target.home_swipe = Utils.findRequiredViewAsType(source, R.id.home_swipe, "field 'home_swipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BidMoreDoubleActivity target = this.target;
        // A second call throws instead of returning quietly, which makes a double unbind visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any repeat call hit the check above.
        this.target = null;

        // From here on, any activity code that reads these view fields gets null.
        target.v_statusbar = null;
        target.header_view = null;
        target.share_right = null;
        target.follow_right = null;
        target.back_left = null;
        target.header_title = null;
        target.header_time = null;
        target.submit_btn = null;
        target.bidbanners = null;
        target.detailview = null;
        target.bid_yxgm = null;
        target.bid_ybm = null;
        target.bid_titile = null;
        target.lin_clock = null;
        target.lin_mins = null;
        target.lin_yjs = null;
        target.bid_jgstyle = null;
        target.bid_price = null;
        target.bid_yuan = null;
        target.biddet_djs = null;
        target.lin_dqj = null;
        target.bid_qsj = null;
        target.bid_qsjyuan = null;
        target.bid_yjl = null;
        target.lin_jpz = null;
        target.lin_bzj = null;
        target.bid_bzj = null;
        target.bid_tc = null;
        target.bid_tipMsg = null;
        target.bidjs_tipMsg = null;
        target.lin_js = null;
        target.bidjs_cjje = null;
        target.home_swipe = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity. These calls have no null checks and rely on the constructor having
        // set all four views.
        view2131624122.setOnClickListener(null);
        view2131624122 = null;
        view2131624123.setOnClickListener(null);
        view2131624123 = null;
        view2131624118.setOnClickListener(null);
        view2131624118 = null;
        view2131624198.setOnClickListener(null);
        view2131624198 = null;
    }
}
