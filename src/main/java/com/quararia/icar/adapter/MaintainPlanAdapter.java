/*
 * Feeds a ScrollablePanel grid for a maintenance plan, built from row titles, column titles and a
 * data matrix. getItemViewType classifies each cell: position (0,0) is a corner title, row 0 holds
 * column titles, column 0 holds row titles, and all other cells are content. Both
 * onCreateViewHolder and onBindViewHolder switch on that type. Title lists are read at position
 * minus one because index 0 is taken by the header row or column. A content cell shows its card
 * only when the matching data entry is "换".
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.quararia.icar.R;

import java.util.List;

public class MaintainPlanAdapter extends PanelAdapter {
    /**
     * The four cell kinds that getItemViewType returns.
     */
    private static final int TITLE_TYPE = 0;
    private static final int ROW_TITLE_TYPE = 1;
    private static final int COLUMN_TITLE_TYPE = 2;
    private static final int CONTENT_TYPE = 3;

    private List<String> rowTitles;
    private List<String> columnTitles;
    /**
     * Read as data.get(row - 1).get(column - 1), skipping the header row and column.
     */
    private List<List<String>> data;

    public MaintainPlanAdapter(List<String> rowTitles, List<String> columnTitles, List<List<String>> data) {
        this.data = data;
        this.rowTitles = rowTitles;
        this.columnTitles = columnTitles;
    }

    @Override
    public int getRowCount() {
        // Counts the header at index 0 plus one per entry of columnTitles. getColumnCount likewise
        // counts rowTitles plus one.
        return columnTitles.size() + 1;
    }

    @Override
    public int getColumnCount() {
        return rowTitles.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int column, int row) {
        switch (getItemViewType(column, row)) {
            // Column position 1 reads columnTitles.get(0), since position 0 is the corner.
            case COLUMN_TITLE_TYPE:
                ((ColunmTitleViewHolder) holder).titleTextView.setText(columnTitles.get(column - 1));
                break;

            // Slashes in a row title become line breaks, so "a/b" is shown on two lines.
            case ROW_TITLE_TYPE:
                ((RowTitleViewHolder) holder).titleTextView.setText(rowTitles.get(row - 1).replace("/", "\n"));
                break;

            case CONTENT_TYPE:
                ContentViewHolder cHolder = (ContentViewHolder) holder;
                // A null entry, or any text other than "换", hides the card. GONE rather than
                // INVISIBLE also gives up the card's space in the cell.
                if(data.get(row-1).get(column-1) != null && data.get(row-1).get(column-1).equals("换")) {
                    cHolder.content.setVisibility(View.VISIBLE);
                }else{
                    cHolder.content.setVisibility(View.GONE);
                }
                break;

            // The corner cell ends up here and keeps whatever its layout already holds.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE_TYPE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_title, parent, false));

            case COLUMN_TITLE_TYPE:
                return new ColunmTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_column_title, parent, false));

            case ROW_TITLE_TYPE:
                return new RowTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_row_title, parent, false));

            case CONTENT_TYPE:

                return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_content, parent, false));

            // Reached only for a type outside the four constants, and uses the item_title layout.
            default:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
        }
    }

    @Override
    public int getItemViewType(int columnPosition, int rowPosition) {
        // For example, (column 0, row 0) is TITLE_TYPE, (column 3, row 0) is COLUMN_TITLE_TYPE,
        // (column 0, row 2) is ROW_TITLE_TYPE and (column 3, row 2) is CONTENT_TYPE.
        if (rowPosition == 0 && columnPosition == 0) {
            return TITLE_TYPE;
        }

        if (rowPosition == 0) {
            return COLUMN_TITLE_TYPE;
        }

        if (columnPosition == 0) {
            return ROW_TITLE_TYPE;
        }

        return CONTENT_TYPE;
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    private static class ColunmTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public ColunmTitleViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.tv_column_title);
        }
    }

    private static class RowTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public RowTitleViewHolder(View itemView) {
            super(itemView);

            // Reads R.id.title like TitleViewHolder, whereas ColunmTitleViewHolder reads
            // tv_column_title.
            titleTextView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    private static class ContentViewHolder extends RecyclerView.ViewHolder {
        public CardView content;

        public ContentViewHolder(View itemView) {
            super(itemView);

            // The CardView whose visibility onBindViewHolder toggles for each content cell.
            content = (CardView) itemView.findViewById(R.id.tv_content);
        }
    }
}
