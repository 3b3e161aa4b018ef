/*
 * Fills FullActivity's four view fields with views found by id, and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view; the other searches any
 * given root. unbind may run only once.
 */
package com.quararia.icar.recorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.quararia.icar.R;

public class FullActivity_ViewBinding implements Unbinder {
  private FullActivity target;

  @UiThread
  public FullActivity_ViewBinding(FullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullActivity_ViewBinding(FullActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is absent or the view has a
    // different type.
    target.mIjkVideoView = Utils.findRequiredViewAsType(source, R.id.ijkvideoview, "field 'mIjkVideoView'", IjkVideoView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.ivCut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'ivCut'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call throw.
    this.target = null;

    target.mIjkVideoView = null;
    target.ivVolume = null;
    target.ivCut = null;
    target.ivBack = null;
  }
}
