/*
 * ButterKnife view binding for ProgramActivity: the constructor looks up each annotated view by id
 * under a root view and stores it in the matching activity field, and unbind clears those fields
 * again.
 */
package com.quararia.icar.ui.insteadcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

import org.angmarch.views.NiceSpinner;

public class ProgramActivity_ViewBinding implements Unbinder {
  private ProgramActivity target;

  public ProgramActivity_ViewBinding(ProgramActivity target) {
    // With no explicit root the window's decor view is used, so the layout must already be set;
    // ProgramActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ProgramActivity_ViewBinding(ProgramActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is not found or
    // the view has another type, so every id listed here must exist in the layout.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvManual = Utils.findRequiredViewAsType(source, R.id.tv_manual, "field 'tvManual'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvleft = Utils.findRequiredViewAsType(source, R.id.back, "field 'tvleft'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
    target.tvAmend = Utils.findRequiredViewAsType(source, R.id.tv_amend, "field 'tvAmend'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvTotalMilegae = Utils.findRequiredViewAsType(source, R.id.tv_totalMileage, "field 'tvTotalMilegae'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramActivity target = this.target;
    // The target is cleared first, so a second unbind call is caught here and throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the activity's references to its views; any later use of
    // them will hit null.
    target.rv = null;
    target.tvPrice = null;
    target.tvConfirm = null;
    target.tvDesc = null;
    target.tvManual = null;
    target.tvParam = null;
    target.tvRecord = null;
    target.tvleft = null;
    target.spinner = null;
    target.tvAmend = null;
    target.tvExplain = null;
    target.tvTotalMilegae = null;
    target.tvInfo = null;
    target.tvAppointment = null;
  }
}
