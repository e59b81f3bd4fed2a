package com.evvirio.qyhl.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.CircleImageView;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.TranslucentScrollView;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  private View layBjzgView;

  private View layWdgzView;

  private View layWdzjView;

  private View layBidView;

  private View layQuickView;

  private View laySafeView;

  private View layInfoView;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.personbar, "field 'actionBar'", NormalActionBar.class);
    target.translucentScrollView = Utils.findRequiredViewAsType(source, R.id.pullzoom_scrollview, "field 'translucentScrollView'", TranslucentScrollView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    target.lay_header = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'lay_header'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_bjzg, "method 'onClick'");
    layBjzgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wdgz, "method 'onClick'");
    layWdgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wdzj, "method 'onClick'");
    layWdzjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bid, "method 'onClick'");
    layBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_quick, "method 'onClick'");
    layQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_safe, "method 'onClick'");
    laySafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_info, "method 'onClick'");
    layInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.translucentScrollView = null;
    target.img_avatar = null;
    target.lay_header = null;
    target.tv_name = null;

    layBjzgView.setOnClickListener(null);
    layBjzgView = null;
    layWdgzView.setOnClickListener(null);
    layWdgzView = null;
    layWdzjView.setOnClickListener(null);
    layWdzjView = null;
    layBidView.setOnClickListener(null);
    layBidView = null;
    layQuickView.setOnClickListener(null);
    layQuickView = null;
    laySafeView.setOnClickListener(null);
    laySafeView = null;
    layInfoView.setOnClickListener(null);
    layInfoView = null;
  }
}
