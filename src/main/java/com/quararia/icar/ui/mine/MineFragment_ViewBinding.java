/*
 * Assigns MineFragment's eighteen view fields from the given root view, then nulls them all again
 * on unbind.
 */
package com.quararia.icar.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    // The target is held so that unbind knows which fragment's fields to clear.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tvGarage = Utils.findRequiredViewAsType(source, R.id.tv_garage, "field 'tvGarage'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCarType'", TextView.class);
    target.tvInsuranceSearch = Utils.findRequiredViewAsType(source, R.id.tv_insuranceSearch, "field 'tvInsuranceSearch'", TextView.class);
    target.headpic = Utils.findRequiredViewAsType(source, R.id.headpic, "field 'headpic'", RoundedImageView.class);
    target.ivBind = Utils.findRequiredViewAsType(source, R.id.iv_bind, "field 'ivBind'", ImageView.class);
    target.tvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'tvCert'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCreditStatus = Utils.findRequiredViewAsType(source, R.id.tv_credit_status, "field 'tvCreditStatus'", TextView.class);
    target.containerCredit = Utils.findRequiredViewAsType(source, R.id.container_credit, "field 'containerCredit'", ConstraintLayout.class);
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tvServiceCount'", TextView.class);
    target.tvMyService = Utils.findRequiredViewAsType(source, R.id.tv_my_service, "field 'tvMyService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the destroyed view tree be released instead of being held through
    // the fragment.
    target.tvGarage = null;
    target.ivSetting = null;
    target.tvRecord = null;
    target.tvName = null;
    target.tvCarType = null;
    target.tvInsuranceSearch = null;
    target.headpic = null;
    target.ivBind = null;
    target.tvCert = null;
    target.container = null;
    target.tvExplain = null;
    target.tvAbout = null;
    target.tvAppointment = null;
    target.tvNumber = null;
    target.tvCreditStatus = null;
    target.containerCredit = null;
    target.tvServiceCount = null;
    target.tvMyService = null;
  }
}
