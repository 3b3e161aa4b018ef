/*
 * Builds the view for a day leaf in a TreeNode tree, showing the day followed by 日. The year and
 * month in DayTreeItem are carried along but not shown here.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quararia.icar.R;
import com.unnamed.b.atv.model.TreeNode;

public class DayHolder extends TreeNode.BaseNodeViewHolder<DayHolder.DayTreeItem> {
    /**
     * Both public fields are reassigned on every createNodeView call, so they refer to the most
     * recently built node.
     */
    public View view;
    public TextView tvValue;

    public DayHolder(Context context) {
        super(context);
    }


    @Override
    public View createNodeView(TreeNode node, DayTreeItem value) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_day_node, null, false);
        tvValue = (TextView) inflate.findViewById(R.id.tv_day);
        tvValue.setText(value.day + "日");
        view = inflate.findViewById(R.id.view);
        return inflate;
    }

    public static class DayTreeItem {
        public String year, month, day;
    }
}
