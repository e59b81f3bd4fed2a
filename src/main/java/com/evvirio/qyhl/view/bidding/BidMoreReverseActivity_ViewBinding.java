/*
 * Binds the views of BidMoreReverseActivity's layout into the activity's fields and sends clicks
 * on share_right, follow_right, back_left and submit_btn to the activity's onClick. The ids and
 * steps match those for BidMoreDoubleActivity with two differences: bid_detailview must be a
 * BidDetailView, and an extra bidjs_style text view is bound and later cleared. The constructor
 * fills every field in one pass. unbind then nulls those same fields and removes the four
 * listeners, and it may run only once.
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
 * Holds the activity and its clickable views so that unbind can release both the activity's view
 * references and the listeners.
 */
public class BidMoreReverseActivity_ViewBinding implements Unbinder {
    /**
     * Becomes non-null when the binding is built and is reset to null by unbind; the null check in
     * unbind relies on this.
     */
    private BidMoreReverseActivity target;

    /**
     * References to the four views that have listeners; unbind uses them after the activity's
     * fields are already null.
     */
    private View view2131624122;
    private View view2131624123;
    private View view2131624118;
    private View view2131624198;

    @UiThread
    public BidMoreReverseActivity_ViewBinding(BidMoreReverseActivity target) {
        // Uses the decor view as the search root, so it needs the activity's content view to be in
        // place already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BidMoreReverseActivity_ViewBinding(final BidMoreReverseActivity target, View source) {
        // Each required lookup throws if its id is missing from source or is not of the requested
        // class, naming the field. A layout that lacks any of these ids cannot be bound at all.
        this.target = target;
        // Stored as an untyped View, so any kind of view with this id is accepted.
        target.v_statusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
        // Reused for each clickable view: it is found once, cast into the activity field, kept in
        // a binding field, and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.share_right, "field 'share_right' and method 'onClick'");
        target.share_right = Utils.castView(view, R.id.share_right, "field 'share_right'", ImageView.class);
        view2131624122 = view;
        // The debouncing listener ignores clicks that follow too closely, so one tap on submit_btn
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One shared handler for all four views, so onClick has to branch on the view
                // passed in.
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
        // Unlike the double variant, bid_detailview must be a BidDetailView here, or this lookup
        // fails.
        target.detailview = Utils.findRequiredViewAsType(source, R.id.bid_detailview, "field 'detailview'", BidDetailView.class);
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
        // bidjs_style is bound only in this class, so the layout used by this activity must
        // contain that id.
        target.bidjs_style = Utils.findRequiredViewAsType(source, R.id.bidjs_style, "field 'bidjs_style'", TextView.class);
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
        BidMoreReverseActivity target = this.target;
        // Throws on a second call rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeat call throws at the check above.
        this.target = null;

        // Each field the constructor set, bidjs_style included, is cleared, so the activity stops
        // holding its views.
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
        target.bidjs_style = null;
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

        // Detaching the listeners breaks the link from each view back to the activity through the
        // listener. The views are then dropped; there are no null checks, so all four must have
        // been bound.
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
