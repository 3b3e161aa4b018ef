/*
 * Links RefuelOrderActivity's five annotated fields to the views with matching ids in a given
 * root, and clears them again on unbind. The activity keeps the returned binder in unbinder.
 */
package com.quararia.icar.ui.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;

public class RefuelOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is set to null by unbind to mark the bindings as
   * cleared.
   */
  private RefuelOrderActivity target;

  @UiThread
  public RefuelOrderActivity_ViewBinding(RefuelOrderActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuelOrderActivity_ViewBinding(RefuelOrderActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in source with the stated type, and the quoted
    // field name is used in the error if it is not.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTotalDiscount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalOil = Utils.findRequiredViewAsType(source, R.id.tv_total_oil, "field 'tvTotalOil'", TextView.class);
  }

  @Override
  public void unbind() {
    RefuelOrderActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.smartRefreshLayout = null;
    target.rv = null;
    target.tvTotalDiscount = null;
    target.tvTotalMoney = null;
    target.tvTotalOil = null;
  }
}
