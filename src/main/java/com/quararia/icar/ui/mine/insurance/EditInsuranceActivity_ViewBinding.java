/*
 * Finds the form, picker and scan views of EditInsuranceActivity by id and writes them into its
 * package-visible fields, then clears them on unbind. ButterKnife.bind in initView uses the
 * one-argument constructor, which binds against the window's decor view. For that reason
 * setContentView must have run before binding.
 */
package com.quararia.icar.ui.mine.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class EditInsuranceActivity_ViewBinding implements Unbinder {
  private EditInsuranceActivity target;

  @UiThread
  public EditInsuranceActivity_ViewBinding(EditInsuranceActivity target) {
    // Uses the decor view as the root, so every id below is searched in the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInsuranceActivity_ViewBinding(EditInsuranceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field. A layout change that drops one of these ids therefore stops the screen from
    // opening.
    target.tvInsuranceAccount = Utils.findRequiredViewAsType(source, R.id.tv_insuranceAccount, "field 'tvInsuranceAccount'", TextView.class);
    target.tvInsurancePwd = Utils.findRequiredViewAsType(source, R.id.tv_insurancePwd, "field 'tvInsurancePwd'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    target.etSwzPrice = Utils.findRequiredViewAsType(source, R.id.et_swzPrice, "field 'etSwzPrice'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.cbBanking = Utils.findRequiredViewAsType(source, R.id.cb_banking, "field 'cbBanking'", CheckBox.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ClickImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivScanIdcard = Utils.findRequiredViewAsType(source, R.id.iv_scanIdcard, "field 'ivScanIdcard'", ClickImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInsuranceActivity target = this.target;
    // A second unbind throws instead of passing silently. target is cleared first so this binding
    // no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these fields gets null, for example a late
    // OCR callback writing to etName.
    target.tvInsuranceAccount = null;
    target.tvInsurancePwd = null;
    target.etName = null;
    target.etIdCard = null;
    target.etSwzPrice = null;
    target.etPrice = null;
    target.etPhone = null;
    target.cbBanking = null;
    target.tvCompany = null;
    target.etEmail = null;
    target.container = null;
    target.rv = null;
    target.ivCancle = null;
    target.etSearch = null;
    target.ivScanIdcard = null;
  }
}
