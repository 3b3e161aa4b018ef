/*
 * Connects MaintainProgramExplainActivity to its RecyclerView. The constructor finds R.id.rv in
 * the given view, or by default in the window's decor view, and stores it in the activity's rv
 * field. unbind then clears that field and the target reference.
 */
package com.quararia.icar.ui.mine.appointment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.icar.R;

public class MaintainProgramExplainActivity_ViewBinding implements Unbinder {
    private MaintainProgramExplainActivity target;

    public MaintainProgramExplainActivity_ViewBinding(MaintainProgramExplainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MaintainProgramExplainActivity_ViewBinding(MaintainProgramExplainActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MaintainProgramExplainActivity target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
