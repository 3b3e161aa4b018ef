/*
 * Binds the five views of MycarFragment's layout to its fields by id, and clears those fields when
 * unbound. MycarFragment keeps the returned Unbinder from ButterKnife.bind.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class MycarFragment_ViewBinding implements Unbinder {
  private MycarFragment target;

  @UiThread
  public MycarFragment_ViewBinding(MycarFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or has the wrong type, and the
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClickImageView.class);
    target.ivNomessage = Utils.findRequiredViewAsType(source, R.id.iv_nomessage, "field 'ivNomessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MycarFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any use of them after unbind fails with a
    // NullPointerException.
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.ivNomessage = null;
  }
}
