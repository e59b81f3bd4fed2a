/*
 * Binds CropViewActivity's crop toolbar and crop image view in the ButterKnife style: the
 * constructor looks both views up under the given root and stores them in the activity's fields,
 * and unbind clears them.
 */
package com.evvirio.qyhl.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.isseiaoki.simplecropview.CropImageView;

public class CropViewActivity_ViewBinding implements Unbinder {
  private CropViewActivity target;

  @UiThread
  public CropViewActivity_ViewBinding(CropViewActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropViewActivity_ViewBinding(CropViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.cropbar = Utils.findRequiredViewAsType(source, R.id.cropbar, "field 'cropbar'", NormalActionBar.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropViewActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropbar = null;
    target.cropImageView = null;
  }
}
