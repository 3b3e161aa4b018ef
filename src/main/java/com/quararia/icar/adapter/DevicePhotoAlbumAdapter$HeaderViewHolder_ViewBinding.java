/*
 * Binds the single TextView with id tv_letter into a DevicePhotoAlbumAdapter.HeaderViewHolder and
 * clears it again on unbind.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class DevicePhotoAlbumAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DevicePhotoAlbumAdapter.HeaderViewHolder target;

  @UiThread
  public DevicePhotoAlbumAdapter$HeaderViewHolder_ViewBinding(
      DevicePhotoAlbumAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws if tv_letter is missing from the header layout or is not a TextView, so letter is
    // non-null after construction.
    target.letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePhotoAlbumAdapter.HeaderViewHolder target = this.target;
    // target is nulled before the field, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
