/*
 * Finds twenty-three child views in a HomeFragment layout by resource id and stores them in the
 * fragment's fields, then clears those fields again in unbind. The constructor needs the inflated
 * root view as source. Each lookup goes through Butter Knife's Utils.findRequiredViewAsType, which
 * throws if the id is absent or the view is not of the given class. The quoted field name only
 * serves to make that error message readable. unbind sets every field to null so the fragment
 * keeps no view references once its view is gone, and it may run only once per binding.
 */
package com.quararia.icar.ui.home;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.TextureMapView;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.customview.PurifierWindow;

import ezy.ui.view.RoundButton;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set for the whole life of the binding. It becomes null only inside unbind, and that null is
   * how a second unbind call is detected.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
    target.funcView = Utils.findRequiredViewAsType(source, R.id.func_view, "field 'funcView'", LinearLayout.class);
    target.ivTraffic = Utils.findRequiredViewAsType(source, R.id.iv_traffic, "field 'ivTraffic'", ImageView.class);
    target.ivBaseStation = Utils.findRequiredViewAsType(source, R.id.iv_base_station, "field 'ivBaseStation'", ImageView.class);
    target.ivFindcar = Utils.findRequiredViewAsType(source, R.id.iv_findcar, "field 'ivFindcar'", ClickImageView.class);
    target.ivFullmap = Utils.findRequiredViewAsType(source, R.id.iv_fullmap, "field 'ivFullmap'", ImageView.class);
    target.ivSwitchmap = Utils.findRequiredViewAsType(source, R.id.iv_switchmap, "field 'ivSwitchmap'", ClickImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ClickImageView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_carInfo, "field 'tvCarInfo'", TextView.class);
    target.tvCarChange = Utils.findRequiredViewAsType(source, R.id.tv_carChange, "field 'tvCarChange'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.cvTakePhoto = Utils.findRequiredViewAsType(source, R.id.cv_takePhoto, "field 'cvTakePhoto'", CardView.class);
    // Several fields are bound to ids that do not match their names. Here tvUploading reads
    // R.id.tv_takePhoto; cvControl reads R.id.cv, positionLoading reads R.id.cv_loading and
    // animationViewLoading reads R.id.position_loading. A layout change must update the id
    // argument, not the field name.
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tv_takePhoto, "field 'tvUploading'", TextView.class);
    target.cvControl = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cvControl'", CardView.class);
    target.ivUploading = Utils.findRequiredViewAsType(source, R.id.iv_uploading, "field 'ivUploading'", ImageView.class);
    target.containerUploadSuccess = Utils.findRequiredViewAsType(source, R.id.container_upload_success, "field 'containerUploadSuccess'", ConstraintLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.positionLoading = Utils.findRequiredViewAsType(source, R.id.cv_loading, "field 'positionLoading'", CardView.class);
    target.animationViewLoading = Utils.findRequiredViewAsType(source, R.id.position_loading, "field 'animationViewLoading'", ImageView.class);
    target.rbtStartTime = Utils.findRequiredViewAsType(source, R.id.rbt_start_time, "field 'rbtStartTime'", RoundButton.class);
    // PurifierWindow, like ClickImageView above, is checked by class here, so the layout must
    // declare exactly that custom view type for this id.
    target.purifierWindow = Utils.findRequiredViewAsType(source, R.id.purifierWindow, "field 'purifierWindow'", PurifierWindow.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the binding drop its own reference first while still
    // reaching the fragment for the nulling below.
    HomeFragment target = this.target;
    // A second unbind fails loudly here instead of quietly doing nothing, which exposes double
    // teardown in the fragment lifecycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's list field for field. A view bound there but left
    // out here would stay referenced by the fragment after unbind.
    target.tvControl = null;
    target.mMapView = null;
    target.funcView = null;
    target.ivTraffic = null;
    target.ivBaseStation = null;
    target.ivFindcar = null;
    target.ivFullmap = null;
    target.ivSwitchmap = null;
    target.ivLocation = null;
    target.tvCarInfo = null;
    target.tvCarChange = null;
    target.rv = null;
    target.cvTakePhoto = null;
    target.tvUploading = null;
    target.cvControl = null;
    target.ivUploading = null;
    target.containerUploadSuccess = null;
    target.tvClose = null;
    target.animationView = null;
    target.positionLoading = null;
    target.animationViewLoading = null;
    target.rbtStartTime = null;
    target.purifierWindow = null;
  }
}
