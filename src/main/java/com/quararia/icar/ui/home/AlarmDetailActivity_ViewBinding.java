/*
 * Looks up the eight bound views of AlarmDetailActivity, assigns them to its fields and nulls them
 * all again on unbind. The one-argument constructor searches from the window's decor view, so
 * setContentView must run before ButterKnife.bind(this), as initView does. A missing or mistyped
 * view makes findRequiredViewAsType throw, quoting the field name.
 */
package com.quararia.icar.ui.home;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
    private AlarmDetailActivity target;

    @UiThread
    public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
        // The decor view is the window's top-level view, so every view of the content layout lies
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.containerPic = Utils.findRequiredViewAsType(source, R.id.container_pic, "field 'containerPic'", ConstraintLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ClickImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ClickImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ClickImageView.class);
    }

    @Override
    public void unbind() {
        AlarmDetailActivity target = this.target;
        // Unbinding is one-shot: target is set to null just below, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, callbacks that still hold the activity, such as the reverse
        // geocoding listener, see null view fields.
        target.mMapView = null;
        target.tvType = null;
        target.tvDate = null;
        target.tvAddress = null;
        target.containerPic = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
    }
}
