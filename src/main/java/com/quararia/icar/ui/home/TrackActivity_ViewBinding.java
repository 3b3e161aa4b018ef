/*
 * Connects the track playback screen's fields to views in its layout, then releases them again.
 * The constructor looks up each view by resource id under a root view, by default the activity
 * window's decor view, and assigns it to the matching field of TrackActivity. unbind then clears
 * the same fields. The constructor must run after the layout is set, and unbind may run only once.
 */
package com.quararia.icar.ui.home;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class TrackActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private TrackActivity target;

  /**
   * Uses the decor view as the search root, so the activity's content view must already be set
   * when this runs.
   */
  public TrackActivity_ViewBinding(TrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(TrackActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type. The quoted text names the
    // field in the error raised when it does not, so layout ids and field types must stay in step.
    target.clBegin = Utils.findRequiredViewAsType(source, R.id.cl_begin, "field 'clBegin'", ConstraintLayout.class);
    target.clEnd = Utils.findRequiredViewAsType(source, R.id.cl_end, "field 'clEnd'", ConstraintLayout.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_beginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.llTimePick = Utils.findRequiredViewAsType(source, R.id.ll_timepick, "field 'llTimePick'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.btCancle = Utils.findRequiredViewAsType(source, R.id.bt_cancle, "field 'btCancle'", Button.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
    target.ivPop = Utils.findRequiredViewAsType(source, R.id.iv_pop, "field 'ivPop'", ClickImageView.class);
    target.ivPopUp = Utils.findRequiredViewAsType(source, R.id.iv_pop_up, "field 'ivPopUp'", ClickImageView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.ivPlayOrPause = Utils.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", ClickImageView.class);
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'ivSpeed'", ClickImageView.class);
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // Clearing target right after this check means a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so anything that
    // runs on the activity afterwards must allow for null fields.
    target.clBegin = null;
    target.clEnd = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.llTimePick = null;
    target.mMapView = null;
    target.btCancle = null;
    target.btConfirm = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvSpeed = null;
    target.linearLayout = null;
    target.ivPop = null;
    target.ivPopUp = null;
    target.llPlay = null;
    target.checkBox = null;
    target.seekBar = null;
    target.ivPlayOrPause = null;
    target.ivSpeed = null;
  }
}
