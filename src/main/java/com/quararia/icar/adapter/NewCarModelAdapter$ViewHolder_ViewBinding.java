/*
 * Connects a NewCarModelAdapter row holder to its rounded picture and info text view, looking each
 * up by id and casting it to the field's type. unbind clears the stored target before nulling both
 * fields, so calling it twice throws.
 */
package com.quararia.icar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;

public class NewCarModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewCarModelAdapter.ViewHolder target;

  public NewCarModelAdapter$ViewHolder_ViewBinding(NewCarModelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.headpic = Utils.findRequiredViewAsType(source, R.id.headpic, "field 'headpic'", RoundedImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCarModelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headpic = null;
    target.info = null;
  }
}
