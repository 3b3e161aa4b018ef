/*
 * Binds the track detail screen's views to fields of TrackDetailActivity by resource id, then
 * clears them on unbind. The one-argument constructor searches the activity window's decor view,
 * so the layout must be set first. The activity's map, seek bar and click setup rely on these
 * fields being filled. A second unbind throws because the target reference is already cleared.
 */
package com.quararia.icar.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quararia.icar.R;

public class TrackDetailActivity_ViewBinding implements Unbinder {
  private TrackDetailActivity target;

  /**
   * Delegates with the decor view as the root under which every id below is looked up.
   */
  public TrackDetailActivity_ViewBinding(TrackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing from the layout, or its view has another type, binding stops with an
   * error naming the quoted field.
   */
  public TrackDetailActivity_ViewBinding(TrackDetailActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddressBegin = Utils.findRequiredViewAsType(source, R.id.tv_addressBegin, "field 'tvAddressBegin'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_addressEnd, "field 'tvAddressEnd'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_timeEnd, "field 'tvTimeEnd'", TextView.class);
    target.tvTimeBegin = Utils.findRequiredViewAsType(source, R.id.tv_timeBegin, "field 'tvTimeBegin'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.ivPlayOrPause = Utils.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'ivSpeed'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrackDetailActivity target = this.target;
    // Clearing target before the fields makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, late callbacks such as geocoder results or handler ticks see null
    // views. The activity's playback handler and marker-address listener check for that.
    target.mMapView = null;
    target.tvDate = null;
    target.tvAddressBegin = null;
    target.tvAddressEnd = null;
    target.tvTimeEnd = null;
    target.tvTimeBegin = null;
    target.seekBar = null;
    target.ivPlayOrPause = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvSpeed = null;
    target.ivSpeed = null;
  }
}
