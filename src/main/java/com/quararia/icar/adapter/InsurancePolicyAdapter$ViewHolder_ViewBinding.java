/*
 * Connects an InsurancePolicyAdapter.ViewHolder to the views of its row layout for ButterKnife.
 * The constructor is reached through ButterKnife.bind in the holder's constructor. It finds each
 * listed id in the row view and stores the view in the matching holder field. unbind later clears
 * those fields again, and it may run only once per instance.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class InsurancePolicyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null so that a second unbind can be detected.
   */
  private InsurancePolicyAdapter.ViewHolder target;

  public InsurancePolicyAdapter$ViewHolder_ViewBinding(InsurancePolicyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class,
    // and the message uses the quoted field name. A layout change that drops one of these views
    // therefore fails when the row is created, not later at a setText call.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_carId, "field 'tvCarId'", TextView.class);
    target.tvCarFrame = Utils.findRequiredViewAsType(source, R.id.tv_carFrame, "field 'tvCarFrame'", TextView.class);
    target.tvCarEngine = Utils.findRequiredViewAsType(source, R.id.tv_carEngine, "field 'tvCarEngine'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status, "field 'tvInsuranceStatus'", TextView.class);
    target.tvFunc = Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tvFunc'", TextView.class);
    // The field and id names differ here and for tvEnd: tvInsurance reads tv_insuranceNo, and
    // tvEnd reads tv_endtime.
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insuranceNo, "field 'tvInsurance'", TextView.class);
    target.tvFunc1 = Utils.findRequiredViewAsType(source, R.id.tv_func1, "field 'tvFunc1'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEnd'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    InsurancePolicyAdapter.ViewHolder target = this.target;
    // A second unbind on the same object throws, because the line below has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tvDate = null;
    target.tvId = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvCarId = null;
    target.tvCarFrame = null;
    target.tvCarEngine = null;
    target.ivStatus = null;
    target.tvInsuranceStatus = null;
    target.tvFunc = null;
    target.tvInsurance = null;
    target.tvFunc1 = null;
    target.tvEnd = null;
    target.tvMore = null;
    target.tvInsuranceType = null;
    target.logo = null;
  }
}
