// Stand-in for ScrollablePanel (com.kelin.scrollablepanel.library): lays out every cell of a PanelAdapter as a table that scrolls both ways (headers scroll with it) (not the real library).
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ScrollablePanel extends FrameLayout {
    private final LinearLayout table;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(table);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Every cell is created and bound once, with no recycling. The library builds its table from
     * RecyclerViews that recycle cells as they scroll.
     */
    public void setPanelAdapter(PanelAdapter panelAdapter) {
        table.removeAllViews();
        for (int row = 0; row < panelAdapter.getRowCount(); row++) {
            LinearLayout rowView = new LinearLayout(getContext());
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < panelAdapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(rowView,
                        panelAdapter.getItemViewType(row, column));
                panelAdapter.onBindViewHolder(holder, row, column);
                rowView.addView(holder.itemView);
            }
            table.addView(rowView);
        }
    }
}
