/*
 * ButterKnife binder that looks up the fragment's tree container, list, refresh layout and info
 * text by id within an inflated view, and assigns them to its fields. unbind nulls those fields
 * and may run only once.
 */
package com.quararia.icar.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;

public class TrackSubsectionFragment_ViewBinding implements Unbinder {
  private TrackSubsectionFragment target;

  @UiThread
  public TrackSubsectionFragment_ViewBinding(TrackSubsectionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of another type; ll_left is the
    // container that the day tree is added to.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'containerView'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackSubsectionFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.rv = null;
    target.smartRefreshLayout = null;
    target.info = null;
  }
}
