/*
 * Binds six view fields of WifiLivingActivity to views found under a source view and clears them
 * again in unbind. Each lookup goes through Butter Knife's Utils, which fails if a view with that
 * id is missing or is not of the expected type. Bindings can be cleared only once.
 */
package com.quararia.icar.recorder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.quararia.icar.R;

public class WifiLivingActivity_ViewBinding implements Unbinder {
    private WifiLivingActivity target;

    public WifiLivingActivity_ViewBinding(WifiLivingActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public WifiLivingActivity_ViewBinding(WifiLivingActivity target, View source) {
        this.target = target;

        target.mIjkVideoView = Utils.findRequiredViewAsType(source, R.id.ijkvideoview, "field 'mIjkVideoView'", IjkVideoView.class);
        target.ivCut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'ivCut'", ImageView.class);
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'ivLoading'", ImageView.class);
        target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        WifiLivingActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIjkVideoView = null;
        target.ivCut = null;
        target.ivSwitch = null;
        target.ivLoading = null;
        target.ivPause = null;
        target.ivBack = null;
    }
}
