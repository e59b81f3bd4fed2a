/*
 * Connects the views of one footprint bid row to the fields of
 * FootBidChildAdapter.MarketViewHolder, and later releases them. The constructor runs when the
 * holder calls ButterKnife.bind. It looks up each view by id inside the row's root view and stores
 * it, cast to the declared widget type. unbind sets the same twelve fields back to null, and the
 * two calls are meant to run once each, in that order.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class FootBidChildAdapter$MarketViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private FootBidChildAdapter.MarketViewHolder target;

    @UiThread
    public FootBidChildAdapter$MarketViewHolder_ViewBinding(FootBidChildAdapter.MarketViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from the inflated
        // layout or the view is not of the given class. A layout change that drops or retypes one
        // of these ids therefore breaks row creation.
        target.pro_title = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'pro_title'", TextView.class);
        target.bid_zt = Utils.findRequiredViewAsType(source, R.id.bid_zt, "field 'bid_zt'", TextView.class);
        target.pro_company = Utils.findRequiredViewAsType(source, R.id.pro_company, "field 'pro_company'", TextView.class);
        target.pro_time = Utils.findRequiredViewAsType(source, R.id.pro_time, "field 'pro_time'", TextView.class);
        target.pro_price = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'pro_price'", TextView.class);
        target.bid_bjcs = Utils.findRequiredViewAsType(source, R.id.bid_bjcs, "field 'bid_bjcs'", TextView.class);
        target.bid_img = Utils.findRequiredViewAsType(source, R.id.bid_img, "field 'bid_img'", ImageView.class);
        target.bid_countimg = Utils.findRequiredViewAsType(source, R.id.bid_countimg, "field 'bid_countimg'", LinearLayout.class);
        target.bid_wgstyle = Utils.findRequiredViewAsType(source, R.id.bid_wgstyle, "field 'bid_wgstyle'", TextView.class);
        target.bid_jgstyle = Utils.findRequiredViewAsType(source, R.id.bid_jgstyle, "field 'bid_jgstyle'", TextView.class);
        target.jjmain = Utils.findRequiredViewAsType(source, R.id.jjmain, "field 'jjmain'", LinearLayout.class);
        target.jjdelete = Utils.findRequiredViewAsType(source, R.id.jjdelete, "field 'jjdelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FootBidChildAdapter.MarketViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call fails at the check above.
        this.target = null;

        // Nulling every bound field lets the row's views be released even while the holder object
        // stays reachable.
        target.pro_title = null;
        target.bid_zt = null;
        target.pro_company = null;
        target.pro_time = null;
        target.pro_price = null;
        target.bid_bjcs = null;
        target.bid_img = null;
        target.bid_countimg = null;
        target.bid_wgstyle = null;
        target.bid_jgstyle = null;
        target.jjmain = null;
        target.jjdelete = null;
    }
}
