/*
 * Binds the activity's seven view fields by id and clears them again. The one-argument constructor
 * searches the activity window's decor view, while the two-argument one searches any given root.
 * Each lookup fails if the id is missing or the view has a different type. unbind nulls target
 * first, so a second call throws IllegalStateException. It then sets every bound field to null so
 * the activity stops referencing its views.
 */
package com.quararia.icar.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.BounceScrollView;

import lecho.lib.hellocharts.view.LineChartView;

public class CarExaminationActivity_ViewBinding implements Unbinder {
  private CarExaminationActivity target;

  @UiThread
  public CarExaminationActivity_ViewBinding(CarExaminationActivity target) {
    // Delegates with the decor view, so the layout must already be set, as initView does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarExaminationActivity_ViewBinding(CarExaminationActivity target, View source) {
    this.target = target;

    target.rvExamination = Utils.findRequiredViewAsType(source, R.id.rv_examination, "field 'rvExamination'", RecyclerView.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChartView.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", LineChartView.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", LineChartView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", BounceScrollView.class);
    target.ivNomessgae = Utils.findRequiredViewAsType(source, R.id.iv_nomessage, "field 'ivNomessgae'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarExaminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExamination = null;
    target.chart1 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.tvNum = null;
    target.scrollView = null;
    target.ivNomessgae = null;
  }
}
