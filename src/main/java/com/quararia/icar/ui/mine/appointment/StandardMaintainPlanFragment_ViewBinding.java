/*
 * Connects the fragment's scrollablePanel and iv fields to views inside an inflated layout, and
 * clears them again on unbind.
 */
package com.quararia.icar.ui.mine.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.quararia.icar.R;

public class StandardMaintainPlanFragment_ViewBinding implements Unbinder {
  private StandardMaintainPlanFragment target;

  @UiThread
  public StandardMaintainPlanFragment_ViewBinding(StandardMaintainPlanFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has another type, so
    // the layout must contain both ids with these types.
    target.scrollablePanel = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'scrollablePanel'", ScrollablePanel.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardMaintainPlanFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first is what makes any later unbind call fail fast.
    this.target = null;

    target.scrollablePanel = null;
    target.iv = null;
  }
}
