/*
 * Connects CarControlFragment to its inflated layout. The constructor finds each bound view by id,
 * assigns it to the matching fragment field, and gives each of the ten buttons a listener that
 * forwards to target.click. ButterKnife.bind in onCreateView creates this object, and the fragment
 * keeps it as its Unbinder. unbind reverses the binding by clearing the fields and detaching the
 * listeners, and it works only once per instance.
 */
package com.quararia.icar.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class CarControlFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  private CarControlFragment target;

  /**
   * The button views are kept so unbind can remove their listeners later.
   */
  private View viewStart;

  private View viewStop;

  private View viewOpen;

  private View viewClose;

  private View viewWindowDown;

  private View viewWindowUp;

  private View viewTrunkToggle;

  private View viewSearch;

  private View viewPre;

  private View viewBreakRule;

  @UiThread
  public CarControlFragment_ViewBinding(final CarControlFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has the wrong type. A layout change that drops or retypes one of these ids
    // breaks the fragment at bind time.
    target.tvTempIn = Utils.findRequiredViewAsType(source, R.id.tv_temp_in, "field 'tvTempIn'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvTempOut = Utils.findRequiredViewAsType(source, R.id.tv_temp_out, "field 'tvTempOut'", TextView.class);
    target.ivOil = Utils.findRequiredViewAsType(source, R.id.iv_oil, "field 'ivOil'", ImageView.class);
    target.doorLock1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'doorLock1'", ImageView.class);
    target.doorLock2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'doorLock2'", ImageView.class);
    target.doorLock3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'doorLock3'", ImageView.class);
    target.doorLock4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'doorLock4'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvEngine = Utils.findRequiredViewAsType(source, R.id.tv_engine, "field 'tvEngine'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    // The local view is reused for every button. DebouncingOnClickListener drops a click that
    // arrives before the previous click has been reset on the main thread, so a rapid double tap
    // reaches click only once.
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'click'");
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, and click branches on its id.
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop, "method 'click'");
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'click'");
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'click'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_windowDown, "method 'click'");
    viewWindowDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_windowUp, "method 'click'");
    viewWindowUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trunk_toggle, "method 'click'");
    viewTrunkToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // tv_pre and tv_break_rule use the same click method. Inside it they return before any command
    // confirmation is shown.
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'click'");
    viewPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_break_rule, "method 'click'");
    viewBreakRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CarControlFragment target = this.target;
    // A second call to unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else guarantees that a repeated call hits the check above.
    this.target = null;

    // After this the fragment's view fields stay null until the next bind.
    target.tvTempIn = null;
    target.tvMileage = null;
    target.tvTempOut = null;
    target.ivOil = null;
    target.doorLock1 = null;
    target.doorLock2 = null;
    target.doorLock3 = null;
    target.doorLock4 = null;
    target.tvLevel = null;
    target.tvEngine = null;
    target.tvVoltage = null;
    target.tvSpeed = null;
    target.iv5 = null;

    // Removing each listener drops the button's reference to the fragment through these handlers
    // before the stored view is released.
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewWindowDown.setOnClickListener(null);
    viewWindowDown = null;
    viewWindowUp.setOnClickListener(null);
    viewWindowUp = null;
    viewTrunkToggle.setOnClickListener(null);
    viewTrunkToggle = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewBreakRule.setOnClickListener(null);
    viewBreakRule = null;
  }
}
