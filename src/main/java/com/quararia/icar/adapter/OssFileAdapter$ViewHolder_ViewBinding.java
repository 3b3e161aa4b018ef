/*
 * Binds the image row's single ImageView (ID iv) into the holder on construction. unbind nulls
 * that field and the target, and a repeated unbind throws IllegalStateException.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class OssFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OssFileAdapter.ViewHolder target;

  public OssFileAdapter$ViewHolder_ViewBinding(OssFileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    OssFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
