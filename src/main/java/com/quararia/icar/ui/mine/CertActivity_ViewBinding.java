/*
 * Connects CertActivity's eight view fields to the views with matching ids and clears them again.
 * The one-argument constructor searches the activity's decor view; the two-argument one looks up
 * each id within the given source and casts it to the field's type, passing a field description
 * for the error message.
 */
package com.quararia.icar.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class CertActivity_ViewBinding implements Unbinder {
    private CertActivity target;

    public CertActivity_ViewBinding(CertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CertActivity_ViewBinding(CertActivity target, View source) {
        this.target = target;

        target.llBottomCard = Utils.findRequiredViewAsType(source, R.id.ll_bottom_card, "field 'llBottomCard'", LinearLayout.class);
        target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", TextView.class);
        target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_takePhoto, "field 'tvTakePhoto'", TextView.class);
        target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_photoAlbum, "field 'tvPhotoAlbum'", TextView.class);
        target.ivIDcardBack = Utils.findRequiredViewAsType(source, R.id.iv_IDcardBack, "field 'ivIDcardBack'", ImageView.class);
        target.ivIDcardFront = Utils.findRequiredViewAsType(source, R.id.iv_IDcardFront, "field 'ivIDcardFront'", ImageView.class);
        target.ivDrivingBack = Utils.findRequiredViewAsType(source, R.id.iv_drivingLicenseBack, "field 'ivDrivingBack'", ImageView.class);
        target.ivDrivingFront = Utils.findRequiredViewAsType(source, R.id.iv_drivingLicenseFront, "field 'ivDrivingFront'", ImageView.class);
    }

    @Override
    public void unbind() {
        CertActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds the views once they are unbound.
        target.llBottomCard = null;
        target.ivCancle = null;
        target.tvTakePhoto = null;
        target.tvPhotoAlbum = null;
        target.ivIDcardBack = null;
        target.ivIDcardFront = null;
        target.ivDrivingBack = null;
        target.ivDrivingFront = null;
    }
}
