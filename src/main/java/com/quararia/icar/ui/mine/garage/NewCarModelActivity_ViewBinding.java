/*
 * Binds the RecyclerView and search field of NewCarModelActivity to its fields by id, and clears
 * them on unbind.
 */
package com.quararia.icar.ui.mine.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class NewCarModelActivity_ViewBinding implements Unbinder {
  private NewCarModelActivity target;

  @UiThread
  public NewCarModelActivity_ViewBinding(NewCarModelActivity target) {
    // Looks up views from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarModelActivity_ViewBinding(NewCarModelActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong type, and the message names the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarModelActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.etSearch = null;
  }
}
