/*
 * Binds MyShareCarFragment's five @BindView fields to views looked up by id in the inflated
 * layout, and clears them on unbind. The constructor runs through ButterKnife.bind in
 * onCreateView; unbind, called through the fragment's unbinder, nulls every bound field and drops
 * the target reference.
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

public class MyShareCarFragment_ViewBinding implements Unbinder {
  private MyShareCarFragment target;

  @UiThread
  public MyShareCarFragment_ViewBinding(MyShareCarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivNomessage = Utils.findRequiredViewAsType(source, R.id.iv_nomessage, "field 'ivNomessage'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClickImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareCarFragment target = this.target;
    // Because target is cleared first, a repeated unbind throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.ivNomessage = null;
    target.rv = null;
    target.etSearch = null;
    target.ivSearch = null;
  }
}
