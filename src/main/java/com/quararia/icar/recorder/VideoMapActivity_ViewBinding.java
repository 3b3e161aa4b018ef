/*
 * ButterKnife binding that finds the map view R.id.mapView and the video view R.id.video_view and
 * assigns them to the activity's fields, then clears them on unbind.
 */
package com.quararia.icar.recorder;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.quararia.icar.R;

public class VideoMapActivity_ViewBinding implements Unbinder {
  private VideoMapActivity target;

  public VideoMapActivity_ViewBinding(VideoMapActivity target) {
    // Searches the window's decor view for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public VideoMapActivity_ViewBinding(VideoMapActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a view of another type, so bind fails
    // before initView uses either field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    VideoMapActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbind.
    target.mMapView = null;
    target.videoView = null;
  }
}
