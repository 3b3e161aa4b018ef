/*
 * Binds eleven views of a TodayInfoActivity to its fields: nine summary text views, the data
 * layout and the no-message image. unbind nulls all eleven again, and only one unbind per binding
 * is allowed.
 */
package com.quararia.icar.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class TodayInfoActivity_ViewBinding implements Unbinder {
  private TodayInfoActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  public TodayInfoActivity_ViewBinding(TodayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayInfoActivity_ViewBinding(TodayInfoActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws with the quoted field name, stopping the binding at
    // that view.
    target.tvSharpDecelerateTimes = Utils.findRequiredViewAsType(source, R.id.tv_sharpDecelerateTimes, "field 'tvSharpDecelerateTimes'", TextView.class);
    target.tvSharpAccelerateTimes = Utils.findRequiredViewAsType(source, R.id.tv_sharpAccelerateTimes, "field 'tvSharpAccelerateTimes'", TextView.class);
    target.tvMonthlySharpAccelerateTimes = Utils.findRequiredViewAsType(source, R.id.tv_monthlySharpAccelerateTimes, "field 'tvMonthlySharpAccelerateTimes'", TextView.class);
    target.tvMonthlySharpDecelerateTimes = Utils.findRequiredViewAsType(source, R.id.tv_monthlySharpDecelerateTimes, "field 'tvMonthlySharpDecelerateTimes'", TextView.class);
    target.tvNightDrive = Utils.findRequiredViewAsType(source, R.id.tv_nightDrive, "field 'tvNightDrive'", TextView.class);
    target.tvTiredDrive = Utils.findRequiredViewAsType(source, R.id.tv_tiredDrive, "field 'tvTiredDrive'", TextView.class);
    target.tvHotCarTime = Utils.findRequiredViewAsType(source, R.id.tv_hotCarTime, "field 'tvHotCarTime'", TextView.class);
    target.tvIdleTime = Utils.findRequiredViewAsType(source, R.id.tv_idleTime, "field 'tvIdleTime'", TextView.class);
    // tvMileage is bound to the id tv_totalMileage. The field name and id differ, so renaming
    // either one means checking the other.
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_totalMileage, "field 'tvMileage'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.ivNomessage = Utils.findRequiredViewAsType(source, R.id.iv_nomessage, "field 'ivNomessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second call throws IllegalStateException.
    TodayInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSharpDecelerateTimes = null;
    target.tvSharpAccelerateTimes = null;
    target.tvMonthlySharpAccelerateTimes = null;
    target.tvMonthlySharpDecelerateTimes = null;
    target.tvNightDrive = null;
    target.tvTiredDrive = null;
    target.tvHotCarTime = null;
    target.tvIdleTime = null;
    target.tvMileage = null;
    target.linearLayout = null;
    target.ivNomessage = null;
  }
}
