/*
 * Connects the title, source and program text views of a MaintainRecordAdapter row holder to the
 * row view by id, casting each to TextView. unbind clears the stored target first and then nulls
 * every field, so the views are released and a second call throws.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class MaintainRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaintainRecordAdapter.ViewHolder target;

  public MaintainRecordAdapter$ViewHolder_ViewBinding(MaintainRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'from'", TextView.class);
    target.program = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'program'", TextView.class);
  }

  @Override
  public void unbind() {
    MaintainRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.from = null;
    target.program = null;
  }
}
