/*
 * Binds a MainFragment to its inflated layout by looking up each view by resource id, assigning it
 * to a fragment field, and wiring six clickable views to the fragment's click method. The
 * constructor must run on a view tree that holds every listed id, and it fails fast if any is
 * missing or of the wrong type. unbind reverses both steps once: it clears the fragment's view
 * fields and detaches the listeners, and any later call throws.
 */
package com.quararia.icar.ui.main;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Keeps a link to the fragment and to the clickable views only so that unbind can undo exactly
 * what the constructor set up.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it to null and uses that null to
   * refuse a second call.
   */
  private MainFragment target;

  /**
   * Each of these six fields holds one view that got a click listener, kept only so unbind can
   * remove that listener later.
   */
  private View view2131297432;

  private View view2131297493;

  private View view2131297443;

  private View view2131297476;

  private View view2131296941;

  private View view2131296451;

  /**
   * Precondition: source must contain every id below with a matching view type; otherwise the
   * lookup throws and the fragment is left partly bound.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the target field and is only used in the exception message when the id
    // is absent or the view has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
    target.tvFindCar = Utils.findRequiredViewAsType(source, R.id.tv_findCar, "field 'tvFindCar'", TextView.class);
    target.tvLoationAddress = Utils.findRequiredViewAsType(source, R.id.tv_loactionAddress, "field 'tvLoationAddress'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvTrack = Utils.findRequiredViewAsType(source, R.id.tv_track, "field 'tvTrack'", TextView.class);
    target.ivBreakRuleSearch = Utils.findRequiredViewAsType(source, R.id.iv_break_rule_refresh, "field 'ivBreakRuleSearch'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tvCarNum'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBreakRuleInfo = Utils.findRequiredViewAsType(source, R.id.tv_breakRuleInfo, "field 'tvBreakRuleInfo'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvLoactionCity = Utils.findRequiredViewAsType(source, R.id.tv_loactionCity, "field 'tvLoactionCity'", TextView.class);
    target.tvWeatherInfo = Utils.findRequiredViewAsType(source, R.id.tv_weatherInfo, "field 'tvWeatherInfo'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
    target.cvAdd = Utils.findRequiredViewAsType(source, R.id.cv_add, "field 'cvAdd'", ConstraintLayout.class);
    target.cvInfo = Utils.findRequiredViewAsType(source, R.id.cv_info, "field 'cvInfo'", LinearLayout.class);
    // The type check here is against the custom ClickImageView, so a layout that uses a plain
    // ImageView for this id fails at bind time rather than later at a cast.
    target.ivAddDevice = Utils.findRequiredViewAsType(source, R.id.iv_addDevice, "field 'ivAddDevice'", ClickImageView.class);
    target.tvExamDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_date, "field 'tvExamDate'", TextView.class);
    target.tvExamDays = Utils.findRequiredViewAsType(source, R.id.tv_exam_days, "field 'tvExamDays'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mzBannerView'", MZBannerView.class);
    target.llRegisterDateSetting = Utils.findRequiredViewAsType(source, R.id.ll_register_date_setting, "field 'llRegisterDateSetting'", LinearLayout.class);
    target.tvRegisterDateSetting = Utils.findRequiredViewAsType(source, R.id.tv_register_date_setting, "field 'tvRegisterDateSetting'", TextView.class);
    target.tvAddMaintainRecord = Utils.findRequiredViewAsType(source, R.id.tv_add_maintain_record, "field 'tvAddMaintainRecord'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvAmend = Utils.findRequiredViewAsType(source, R.id.tv_amend, "field 'tvAmend'", TextView.class);
    target.tvProgram = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'tvProgram'", TextView.class);
    target.llMaintainSign = Utils.findRequiredViewAsType(source, R.id.ll_maintain_sign, "field 'llMaintainSign'", LinearLayout.class);
    target.btMaintain = Utils.findRequiredViewAsType(source, R.id.bt_maintain, "field 'btMaintain'", Button.class);
    target.tvCurrentMileage = Utils.findRequiredViewAsType(source, R.id.tv_current_mileage, "field 'tvCurrentMileage'", TextView.class);
    target.tvRefuel = Utils.findRequiredViewAsType(source, R.id.tv_refuel, "field 'tvRefuel'", TextView.class);
    target.tvFuelPrice = Utils.findRequiredViewAsType(source, R.id.tv_fuel_price, "field 'tvFuelPrice'", TextView.class);
    target.tvfuelDiscount = Utils.findRequiredViewAsType(source, R.id.tv_fuel_discount, "field 'tvfuelDiscount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llGasType = Utils.findRequiredViewAsType(source, R.id.ll_gas_type, "field 'llGasType'", LinearLayout.class);
    // These views are fetched untyped because the code only attaches a listener to them and stores
    // them in no fragment field; the text names the handler for the error message.
    view = Utils.findRequiredView(source, R.id.tv_lock, "method 'click'");
    // Stored before the listener is set so unbind can find this exact view again without a second
    // lookup.
    view2131297432 = view;
    // DebouncingOnClickListener forwards a click to doClick only if no other click is still being
    // handled, so fast repeat taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same click method with the view that was tapped, so the
        // fragment must tell them apart, for example by checking the view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'click'");
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'click'");
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'click'");
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_discount, "method 'click'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last of the six click bindings; adding a new clickable view needs a field, this block, and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.container5, "method 'click'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that an exception partway through still leaves this
    // binder marked as unbound.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree, so those views can
    // be freed while the fragment object itself lives on.
    target.mMapView = null;
    target.tvFindCar = null;
    target.tvLoationAddress = null;
    target.tvMileage = null;
    target.tvTrack = null;
    target.ivBreakRuleSearch = null;
    target.tvCarNum = null;
    target.ivLogo = null;
    target.tvBreakRuleInfo = null;
    target.tvPay = null;
    target.tvCount = null;
    target.tvNum = null;
    target.tvLoactionCity = null;
    target.tvWeatherInfo = null;
    target.tvTemperature = null;
    target.ivWeather = null;
    target.tvLast = null;
    target.tvNext = null;
    target.tvOver = null;
    target.cvAdd = null;
    target.cvInfo = null;
    target.ivAddDevice = null;
    target.tvExamDate = null;
    target.tvExamDays = null;
    target.tvInsurance = null;
    target.mzBannerView = null;
    target.llRegisterDateSetting = null;
    target.tvRegisterDateSetting = null;
    target.tvAddMaintainRecord = null;
    target.rv = null;
    target.tvAmend = null;
    target.tvProgram = null;
    target.llMaintainSign = null;
    target.btMaintain = null;
    target.tvCurrentMileage = null;
    target.tvRefuel = null;
    target.tvFuelPrice = null;
    target.tvfuelDiscount = null;
    target.tvPrice = null;
    target.llGasType = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable; nulling the field then releases the view from this binder too.
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    // Matches the container5 binding, the last one the constructor set up; every stored view is
    // detached here, so no listener set in the constructor is left behind.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
