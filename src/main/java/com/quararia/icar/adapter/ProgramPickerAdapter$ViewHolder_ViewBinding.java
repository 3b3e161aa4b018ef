/*
 * Binds the picker row's only TextView (ID tv) into the holder when constructed. unbind sets that
 * field and the stored target to null, and throws IllegalStateException if called again.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ProgramPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProgramPickerAdapter.ViewHolder target;

  public ProgramPickerAdapter$ViewHolder_ViewBinding(ProgramPickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramPickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
