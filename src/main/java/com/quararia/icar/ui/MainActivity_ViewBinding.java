/*
 * Finds MainActivity's tab containers and bar root by view id, assigns them to its fields and
 * clears them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. Each lookup uses Utils.findRequiredViewAsType, which
 * fails naming the quoted field when a view is missing or has another type.
 */
package com.quararia.icar.ui;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.rlIndex = Utils.findRequiredViewAsType(source, R.id.rl_index, "field 'rlIndex'", RelativeLayout.class);
        target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
        target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", ConstraintLayout.class);
        target.rlInsteadcar = Utils.findRequiredViewAsType(source, R.id.rl_insteadcar, "field 'rlInsteadcar'", RelativeLayout.class);
        target.rlMine = Utils.findRequiredViewAsType(source, R.id.rl_mine, "field 'rlMine'", RelativeLayout.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.container1, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of silently passing, since target is cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the activity is no longer held after unbind.
        this.target = null;

        target.rlIndex = null;
        target.rlService = null;
        target.rlCar = null;
        target.rlInsteadcar = null;
        target.rlMine = null;
        target.constraintLayout = null;
    }
}
