/*
 * Wires the three text views of a MaintainProgramExplainAdapter row holder to the row view and
 * later releases them. The constructor looks each view up by id and casts it to the field's type.
 * unbind drops the holder reference before nulling the fields, so a second unbind finds no target
 * and throws.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class MaintainProgramExplainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaintainProgramExplainAdapter.ViewHolder target;

  public MaintainProgramExplainAdapter$ViewHolder_ViewBinding(
      MaintainProgramExplainAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'times'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    MaintainProgramExplainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.times = null;
    target.desc = null;
  }
}
