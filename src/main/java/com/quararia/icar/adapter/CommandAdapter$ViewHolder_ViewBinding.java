/*
 * Butter Knife binding for CommandAdapter's row holder. The constructor finds the required
 * R.id.img ImageView in the row view and stores it in img. unbind clears that field and throws
 * IllegalStateException when called a second time.
 */
package com.quararia.icar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class CommandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommandAdapter.ViewHolder target;

  @UiThread
  public CommandAdapter$ViewHolder_ViewBinding(CommandAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
