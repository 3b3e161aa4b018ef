/*
 * Binds each view field of RecorderActivity to its layout view, and clears the bindings again. The
 * one-argument constructor searches from the window's decor view, so the layout must already be
 * set, which initView does before ButterKnife.bind. Each lookup finds an id in source and casts it
 * to the field's type; Utils.findRequiredViewAsType fails with the quoted field name if the view
 * is missing or of another type. unbind nulls every field and forgets the target.
 */
package com.quararia.icar.recorder;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;

public class RecorderActivity_ViewBinding implements Unbinder {
  private RecorderActivity target;

  @UiThread
  public RecorderActivity_ViewBinding(RecorderActivity target) {
    // The decor view is the root of the whole window hierarchy, so ids anywhere in the set content
    // view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderActivity_ViewBinding(RecorderActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when a lookup fails; the id, field
    // and class on each line must match the field's declaration in RecorderActivity.
    target.mIjkVideoView = Utils.findRequiredViewAsType(source, R.id.ijkvideoview, "field 'mIjkVideoView'", IjkVideoView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'ivLoading'", ImageView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.ivCut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'ivCut'", ImageView.class);
    target.ivVolume1 = Utils.findRequiredViewAsType(source, R.id.iv_volume1, "field 'ivVolume1'", ImageView.class);
    target.ivCut1 = Utils.findRequiredViewAsType(source, R.id.iv_cut1, "field 'ivCut1'", ImageView.class);
    target.ivFull = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'ivFull'", ImageView.class);
    target.photoAlbum = Utils.findRequiredViewAsType(source, R.id.photo_album, "field 'photoAlbum'", ImageView.class);
    target.ivMyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_my_photo, "field 'ivMyPhoto'", ImageView.class);
    target.ivWifiLive = Utils.findRequiredViewAsType(source, R.id.iv_wifi_live, "field 'ivWifiLive'", ImageView.class);
    target.ivPicCatch = Utils.findRequiredViewAsType(source, R.id.iv_pic_catch, "field 'ivPicCatch'", ImageView.class);
    target.ivVideoCatch = Utils.findRequiredViewAsType(source, R.id.iv_video_catch, "field 'ivVideoCatch'", ImageView.class);
    // c is bound to R.id.c and cardView to R.id.container, so the ids do not follow the field
    // names; renaming an id in the layout needs a matching change here.
    target.c = Utils.findRequiredViewAsType(source, R.id.c, "field 'c'", ConstraintLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.container, "field 'cardView'", CardView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.ivDisConnect = Utils.findRequiredViewAsType(source, R.id.iv_disconnect, "field 'ivDisConnect'", ImageView.class);
    target.cvState = Utils.findRequiredViewAsType(source, R.id.cv_state, "field 'cvState'", CardView.class);
  }

  @Override
  public void unbind() {
    RecorderActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call; the local copy lets the
    // fields be nulled after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled so the activity stops holding references to them after unbind; any later
    // use of these fields sees null.
    target.mIjkVideoView = null;
    target.ivCover = null;
    target.ivPause = null;
    target.tvOnlineStatus = null;
    target.ivLoading = null;
    target.ivVolume = null;
    target.ivCut = null;
    target.ivVolume1 = null;
    target.ivCut1 = null;
    target.ivFull = null;
    target.photoAlbum = null;
    target.ivMyPhoto = null;
    target.ivWifiLive = null;
    target.ivPicCatch = null;
    target.ivVideoCatch = null;
    target.c = null;
    target.cardView = null;
    target.ivBack = null;
    target.llFunction = null;
    target.ivSwitch = null;
    target.ivDisConnect = null;
    target.cvState = null;
  }
}
