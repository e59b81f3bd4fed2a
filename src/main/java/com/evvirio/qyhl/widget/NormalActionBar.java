/*
 * A custom title bar with a status-bar spacer, a title, and optional left and right text and icon
 * slots. The two-argument constructor inflates the layout, caches its views and sizes the spacer
 * to the status-bar height; callers then fill it through setData or setTitle and may make it
 * transparent with setNeedTranslucent. Every setter uses the cached views, so they need init to
 * have run.
 */
package com.evvirio.qyhl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.ScreenUtil;

public final class NormalActionBar extends LinearLayout {
  private Context mContext;
  private View vStatusBar;
  private View layRoot;
  public TextView tvTitle;
  private TextView tvLeft;
  private TextView tvRight;
  private ImageView iconLeft;
  private View iconRight;

  private View bar_dividing;

  public NormalActionBar(Context context) {
    this(context, null);
  }

  public NormalActionBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  public NormalActionBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Inflates into this layout as parent, so the bar's children become its own children.
   */
  private void init() {
    setOrientation(LinearLayout.HORIZONTAL);
    View view = View.inflate(getContext(), R.layout.actionbar_normal, this);
    layRoot = view.findViewById(R.id.lay_transroot);
    vStatusBar = view.findViewById(R.id.v_statusbar);
    tvTitle = (TextView) view.findViewById(R.id.tv_actionbar_title);
    tvLeft = (TextView) view.findViewById(R.id.tv_actionbar_left);
    tvRight = (TextView) view.findViewById(R.id.tv_actionbar_right);
    iconLeft = (ImageView) view.findViewById(R.id.iv_actionbar_left);
    iconRight = view.findViewById(R.id.iv_actionbar_right);
    bar_dividing = view.findViewById(R.id.bar_dividing);
    setStatusBarHeight(ScreenUtil.getStatusBarHeight(mContext));
  }

  /**
   * Sets the spacer height in pixels and paints it with the status-bar color; setNeedTranslucent
   * may repaint it afterwards.
   */
  public void setStatusBarHeight(int statusBarHeight) {
    ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
    layoutParams.height = statusBarHeight;
    vStatusBar.setLayoutParams(layoutParams);
    vStatusBar.setBackgroundColor(getResources().getColor(R.color.status_bar));
  }

  public void setNeedTranslucent() {
    setNeedTranslucent(true, false);
  }

  /**
   * Clears the root background and paints the spacer and divider with the translate color; with
   * titleInitVisibile false the title is hidden as well.
   */
  public void setNeedTranslucent(boolean needTranslucent, boolean titleInitVisibile) {
    if (needTranslucent) {
      layRoot.setBackgroundDrawable(null);
      vStatusBar.setBackgroundColor(getResources().getColor(R.color.translate));
      bar_dividing.setBackgroundColor(getResources().getColor(R.color.translate));
    }
    if (!titleInitVisibile) {
      tvTitle.setVisibility(View.GONE);
    }
  }

  /**
   * An empty or null title hides the title view, and a later non-empty title only sets text
   * without making it visible again.
   */
  public void setTitle(String strTitle) {
    if (!android.text.TextUtils.isEmpty(strTitle)) {
      tvTitle.setText(strTitle);
    } else {
      tvTitle.setVisibility(View.GONE);
    }
  }

  /**
   * Each empty text or zero resource id hides its slot and any other value shows it, so one call
   * fully sets the bar. Example: setData("Home", 0, "Back", 0, null, l) shows the title and left
   * text and hides both icons and the right text.
   */
  public void setData(String strTitle, int resIdLeft, String strLeft, int resIdRight, String strRight,
                      final ActionBarClickListener listener) {
    if (!android.text.TextUtils.isEmpty(strTitle)) {
      tvTitle.setText(strTitle);
    } else {
      tvTitle.setVisibility(View.GONE);
    }
    if (!android.text.TextUtils.isEmpty(strLeft)) {
      tvLeft.setText(strLeft);
      tvLeft.setVisibility(View.VISIBLE);
    } else {
      tvLeft.setVisibility(View.GONE);
    }

    if (!android.text.TextUtils.isEmpty(strRight)) {
      tvRight.setText(strRight);
      tvRight.setVisibility(View.VISIBLE);
    } else {
      tvRight.setVisibility(View.GONE);
    }

    if (resIdLeft == 0) {
      iconLeft.setVisibility(View.GONE);
    } else {
      // The left icon is loaded through Glide into the ImageView, while the right icon below is
      // set as a plain background resource.
      GlideApp.with(mContext).load(resIdLeft).into(iconLeft);
      iconLeft.setVisibility(View.VISIBLE);
    }

    if (resIdRight == 0) {
      iconRight.setVisibility(View.GONE);
    } else {
      iconRight.setBackgroundResource(resIdRight);
      iconRight.setVisibility(View.VISIBLE);
    }
    // The left and right containers are looked up on each call with a listener; a null listener
    // leaves any handlers set earlier in place.
    if (listener != null) {
      layLeft = findViewById(R.id.lay_actionbar_left);
      layRight = findViewById(R.id.lay_actionbar_right);
      layLeft.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View arg0) {
          listener.onLeftClick();
        }
      });
      layRight.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View arg0) {
          listener.onRightClick();
        }
      });
    }
  }

  private View layLeft;
  private View layRight;
}
