/*
 * Butter Knife binding for the sticky header holder. The constructor finds the tv_title TextView
 * in the inflated view and stores it in the holder's title field, throwing if the view is absent.
 * unbind later nulls that field and refuses a second call.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class ClassifyProgramAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ClassifyProgramAdapter.HeaderViewHolder target;

  @UiThread
  public ClassifyProgramAdapter$HeaderViewHolder_ViewBinding(
      ClassifyProgramAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyProgramAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
