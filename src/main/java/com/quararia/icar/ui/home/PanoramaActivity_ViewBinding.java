/*
 * Binds PanoramaActivity's loading image, panorama view and back button to its fields by id, and
 * nulls them on unbind. Each lookup fails if the id is missing or the view has another class.
 * unbind may be called only once.
 */
package com.quararia.icar.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.quararia.icar.R;

public class PanoramaActivity_ViewBinding implements Unbinder {
  private PanoramaActivity target;

  @UiThread
  public PanoramaActivity_ViewBinding(PanoramaActivity target) {
    // The decor view is the window root, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PanoramaActivity_ViewBinding(PanoramaActivity target, View source) {
    this.target = target;

    // Binding fails here if the layout lacks iv_loading or if it is not an ImageView.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'mPanoramaView'", PanoramaView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanoramaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw at the check above.
    this.target = null;

    target.ivLoading = null;
    target.mPanoramaView = null;
    target.back = null;
  }
}
