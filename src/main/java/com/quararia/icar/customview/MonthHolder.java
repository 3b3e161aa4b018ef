/*
 * Builds the view for a month node in a TreeNode tree and makes sibling months act like an
 * accordion. Clicking one month collapses every other child of the same parent.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quararia.icar.R;
import com.unnamed.b.atv.model.TreeNode;

public class MonthHolder extends TreeNode.BaseNodeViewHolder<MonthHolder.MonthTreeItem> {

    public MonthHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, MonthTreeItem value) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_month_node, null, false);
        inflate.setTag("sticky");
        TextView tvValue = (TextView) inflate.findViewById(R.id.tv_month);
        tvValue.setText(value.text + "月");
        // The click listener is installed on the node each time its view is created, replacing any
        // earlier one.
        node.setClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // Requires the node to have a parent. The clicked node itself is skipped, so only
                // its siblings are collapsed.
                for (TreeNode n : node.getParent().getChildren()) {
                    if (n != node)
                        getTreeView().collapseNode(n);
                }
            }
        });
        return inflate;
    }


    public static class MonthTreeItem {
        public String text;
    }
}
