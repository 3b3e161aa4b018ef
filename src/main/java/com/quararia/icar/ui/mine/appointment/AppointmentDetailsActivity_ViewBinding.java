/*
 * Connects AppointmentDetailsActivity's @BindView fields to the views with matching ids and clears
 * them again on unbind. ButterKnife.bind(this) in initView creates this object, which the activity
 * keeps as its Unbinder. Lookups start from the window's decor view, so they only succeed after
 * setContentView has installed the layout. Each id must resolve to a view of the declared type.
 * unbind works exactly once: it drops the target reference and nulls every bound field.
 */
package com.quararia.icar.ui.mine.appointment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class AppointmentDetailsActivity_ViewBinding implements Unbinder {
  private AppointmentDetailsActivity target;

  public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity target) {
    // Using the decor view as the root makes the search cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has the wrong type, the lookup fails with an exception
    // whose message names the field.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.tvCarShopname = Utils.findRequiredViewAsType(source, R.id.tv_carshopname, "field 'tvCarShopname'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.ivCommon = Utils.findRequiredViewAsType(source, R.id.iv_common, "field 'ivCommon'", ImageView.class);
    target.tvServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'tvServiceDesc'", TextView.class);
    target.containerEvaluate = Utils.findRequiredViewAsType(source, R.id.container_evaluate, "field 'containerEvaluate'", ConstraintLayout.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentDetailsActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any code in the activity that touches these fields gets a
    // NullPointerException.
    target.tvDate = null;
    target.tvStatus = null;
    target.rv = null;
    target.logo = null;
    target.tvCarShopname = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.ll2 = null;
    target.tvEvaluate = null;
    target.ivCommon = null;
    target.tvServiceDesc = null;
    target.containerEvaluate = null;
    target.tvCancelOrder = null;
    target.container1 = null;
  }
}
