/*
 * Connects the views of CarMapFragment's layout to its fields and routes taps on twelve of those
 * views to the fragment's onClick. The constructor finds each view by id. Views that only carry
 * data are assigned with a typed lookup. Clickable views are found, cast to the field type, kept
 * in a private field here and given a debouncing listener. unbind clears every fragment field and
 * then detaches and drops each kept click view, so a binding can be used once.
 */
package com.quararia.icar.ui.home;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.TextureMapView;
import com.quararia.icar.R;
import com.quararia.icar.customview.PurifierWindow;

import ezy.ui.view.RoundButton;

/**
 * Cleared on unbind; the fragment reference and the twelve click views below are all this object
 * holds.
 */
public class CarMapFragment_ViewBinding implements Unbinder {
  private CarMapFragment target;

  /**
   * Each ...View field keeps the raw view that got a listener, so unbind can detach it even for
   * ids with no fragment field.
   */
  private View tvControlView;

  private View tvCarChangeView;

  private View ivLocationView;

  private View containerUploadSuccessView;

  private View tvCloseView;

  private View animationViewView;

  private View tvTrackView;

  private View tvAlarmView;

  private View tvCloudView;

  private View ivRecorderView;

  private View tvFindCarView;

  private View ivLayerView;

  @UiThread
  public CarMapFragment_ViewBinding(final CarMapFragment target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are split: findRequiredView fails if the id is
    // absent, castView fails if the class is wrong, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_control, "field 'tvControl' and method 'onClick'");
    target.tvControl = Utils.castView(view, R.id.tv_control, "field 'tvControl'", TextView.class);
    tvControlView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's post has
    // run, and every clickable view here forwards to the same target.onClick with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view is only bound; nothing here sets up or tears down the map itself.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
    target.funcView = Utils.findRequiredViewAsType(source, R.id.func_view, "field 'funcView'", LinearLayout.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_carInfo, "field 'tvCarInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_carChange, "field 'tvCarChange' and method 'onClick'");
    target.tvCarChange = Utils.castView(view, R.id.tv_carChange, "field 'tvCarChange'", TextView.class);
    tvCarChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.cTakePhoto = Utils.findRequiredViewAsType(source, R.id.c_take_photo, "field 'cTakePhoto'", ConstraintLayout.class);
    // The field name differs from its id (tv_takePhoto), so renaming either one means editing this
    // lookup.
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tv_takePhoto, "field 'tvUploading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUploading = Utils.findRequiredViewAsType(source, R.id.iv_uploading, "field 'ivUploading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.container_upload_success, "field 'containerUploadSuccess' and method 'onClick'");
    target.containerUploadSuccess = Utils.castView(view, R.id.container_upload_success, "field 'containerUploadSuccess'", ConstraintLayout.class);
    containerUploadSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The animation view is both a field and a click target, so tapping the animation also reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.animation_view, "field 'animationView' and method 'onClick'");
    target.animationView = Utils.castView(view, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    animationViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names and ids are swapped here: cv_loading feeds positionLoading and position_loading
    // feeds animationViewLoading, so follow the id and not the name when changing the layout.
    target.positionLoading = Utils.findRequiredViewAsType(source, R.id.cv_loading, "field 'positionLoading'", CardView.class);
    target.animationViewLoading = Utils.findRequiredViewAsType(source, R.id.position_loading, "field 'animationViewLoading'", ImageView.class);
    target.rbtStartTime = Utils.findRequiredViewAsType(source, R.id.rbt_start_time, "field 'rbtStartTime'", RoundButton.class);
    target.cInfo = Utils.findRequiredViewAsType(source, R.id.c_info, "field 'cInfo'", ConstraintLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvLocationWay = Utils.findRequiredViewAsType(source, R.id.tv_location_way, "field 'tvLocationWay'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_track, "field 'tvTrack' and method 'onClick'");
    target.tvTrack = Utils.castView(view, R.id.tv_track, "field 'tvTrack'", TextView.class);
    tvTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm, "field 'tvAlarm' and method 'onClick'");
    target.tvAlarm = Utils.castView(view, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
    tvAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id bt_pic is bound to the field tvCloud and must still be a TextView.
    view = Utils.findRequiredView(source, R.id.bt_pic, "field 'tvCloud' and method 'onClick'");
    target.tvCloud = Utils.castView(view, R.id.bt_pic, "field 'tvCloud'", TextView.class);
    tvCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recorder, "field 'ivRecorder' and method 'onClick'");
    target.ivRecorder = Utils.castView(view, R.id.iv_recorder, "field 'ivRecorder'", ImageView.class);
    ivRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    target.cFunc = Utils.findRequiredViewAsType(source, R.id.c_func, "field 'cFunc'", ConstraintLayout.class);
    target.purifierWindow = Utils.findRequiredViewAsType(source, R.id.purifierWindow, "field 'purifierWindow'", PurifierWindow.class);
    // tv_findCar and iv_layer have no fragment field; they are bound only for their click, and the
    // kept reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_findCar, "method 'onClick'");
    tvFindCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_layer, "method 'onClick'");
    ivLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fragment fields first, then the listeners, so later code in the fragment sees null
   * views and not stale ones.
   */
  @Override
  public void unbind() {
    CarMapFragment target = this.target;
    // A repeated unbind throws rather than running the listener clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvControl = null;
    target.mMapView = null;
    target.funcView = null;
    target.tvCarInfo = null;
    target.tvCarChange = null;
    target.rv = null;
    target.cTakePhoto = null;
    target.tvUploading = null;
    target.ivLocation = null;
    target.ivUploading = null;
    target.containerUploadSuccess = null;
    target.tvClose = null;
    target.animationView = null;
    target.positionLoading = null;
    target.animationViewLoading = null;
    target.rbtStartTime = null;
    target.cInfo = null;
    target.tvStatus = null;
    target.tvLocationWay = null;
    target.tvSpeed = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvTrack = null;
    target.tvAlarm = null;
    target.tvCloud = null;
    target.ivRecorder = null;
    target.tvOnlineStatus = null;
    target.cFunc = null;
    target.purifierWindow = null;

    // The anonymous listeners capture the final target, so removing them breaks the link from each
    // view back to the fragment.
    tvControlView.setOnClickListener(null);
    tvControlView = null;
    tvCarChangeView.setOnClickListener(null);
    tvCarChangeView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    containerUploadSuccessView.setOnClickListener(null);
    containerUploadSuccessView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    animationViewView.setOnClickListener(null);
    animationViewView = null;
    tvTrackView.setOnClickListener(null);
    tvTrackView = null;
    tvAlarmView.setOnClickListener(null);
    tvAlarmView = null;
    tvCloudView.setOnClickListener(null);
    tvCloudView = null;
    ivRecorderView.setOnClickListener(null);
    ivRecorderView = null;
    tvFindCarView.setOnClickListener(null);
    tvFindCarView = null;
    ivLayerView.setOnClickListener(null);
    ivLayerView = null;
  }
}
