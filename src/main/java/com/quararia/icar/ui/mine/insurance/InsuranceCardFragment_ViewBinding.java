/*
 * Finds the six views that InsuranceCardFragment marks with @BindView in the inflated layout and
 * assigns them to its fields. unbind clears them again, and it can run only once per binding.
 */
package com.quararia.icar.ui.mine.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.angmarch.views.NiceSpinner;

public class InsuranceCardFragment_ViewBinding implements Unbinder {
  private InsuranceCardFragment target;

  @UiThread
  public InsuranceCardFragment_ViewBinding(InsuranceCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when an id is missing from the layout
    // or its view has a different type, so every one of these ids must exist with a matching
    // class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvInsurancePolicy = Utils.findRequiredViewAsType(source, R.id.rv_insurancePolicy, "field 'rvInsurancePolicy'", SwipeMenuRecyclerView.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.ivNomessage = Utils.findRequiredViewAsType(source, R.id.iv_nomessage, "field 'ivNomessage'", ImageView.class);
    target.pre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'pre'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceCardFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; code that reads them after
    // unbind gets null.
    target.smartRefreshLayout = null;
    target.rvInsurancePolicy = null;
    target.niceSpinner = null;
    target.ivNomessage = null;
    target.pre = null;
    target.ll = null;
  }
}
