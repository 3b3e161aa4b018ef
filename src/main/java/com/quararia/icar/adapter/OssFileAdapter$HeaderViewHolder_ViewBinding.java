/*
 * Binds the header row's title: the constructor finds the TextView with ID tv_title in the row and
 * stores it in the holder, and unbind nulls it, throwing if the bindings were already cleared.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class OssFileAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private OssFileAdapter.HeaderViewHolder target;

  public OssFileAdapter$HeaderViewHolder_ViewBinding(OssFileAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    OssFileAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
