/*
 * Binds the activity's single RecyclerView to its rv field, and clears it on unbind. A second
 * unbind call throws IllegalStateException.
 */
package com.quararia.icar.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class OssFileActivity_ViewBinding implements Unbinder {
  private OssFileActivity target;

  @UiThread
  public OssFileActivity_ViewBinding(OssFileActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OssFileActivity_ViewBinding(OssFileActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OssFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat unbind fail at the check above.
    this.target = null;

    target.rv = null;
  }
}
