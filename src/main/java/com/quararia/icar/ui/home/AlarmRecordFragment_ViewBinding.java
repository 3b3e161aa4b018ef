/*
 * Connects the fragment's view fields to the inflated layout. The constructor looks up three views
 * by id and fails if any is missing or of the wrong type. unbind sets those fields back to null.
 */
package com.quararia.icar.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;

public class AlarmRecordFragment_ViewBinding implements Unbinder {
  private AlarmRecordFragment target;

  public AlarmRecordFragment_ViewBinding(AlarmRecordFragment target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'containerView'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AlarmRecordFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
