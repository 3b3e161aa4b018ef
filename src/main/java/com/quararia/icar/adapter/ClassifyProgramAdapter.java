/*
 * Lists maintenance programs in a RecyclerView with sticky section headers, reusing
 * ProgramAdapter's row holder and check listener type. Rows are grouped by their parent program
 * id, and each header shows the parent's name. One set, shared by all rows, records which programs
 * are ticked. Row taps and checkbox taps both update it and then notify the optional listener, and
 * each bind reads it back so the checkbox shows the right state.
 */
package com.quararia.icar.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.util.Tool;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClassifyProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<ClassifyProgramAdapter.HeaderViewHolder> {
    private List<MaintainProgram> list = new ArrayList<>();
    private ProgramAdapter.OnCheckListener onCheckListener;
    /**
     * Holds ticked programs by object, so membership relies on MaintainProgram's equals and
     * hashCode. It is emptied whenever a new list is supplied.
     */
    private final Set<MaintainProgram> checkedPrograms = new HashSet<>();

    /**
     * Keeps the passed list itself rather than a copy, so a null list makes getItemCount throw.
     * A new list starts with nothing checked.
     */
    public void notifyData(List<MaintainProgram> list) {
        this.list = list;
        checkedPrograms.clear();
        notifyDataSetChanged();
    }


    @Override
    public ProgramAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false);
        return new ProgramAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ProgramAdapter.ViewHolder viewHolder, final int position) {
        final MaintainProgram maintainProgram = list.get(position);
        viewHolder.brand.setText(maintainProgram.getBrand());
        viewHolder.name.setText(maintainProgram.getName());
        viewHolder.currentPrice.setText("¥" + Tool.fomatDouble(Double.valueOf(maintainProgram.getCurrentPrice())));
        // setFlags replaces the paint's whole flag set with strike-through alone, and it runs on
        // each bind, so the cost price always shows crossed out.
        viewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.oldPrice.setText("¥" + Tool.fomatDouble(Double.valueOf(maintainProgram.getCostPrice())));
        viewHolder.tvTimeprice.setText("工时费"+" ¥"+Tool.fomatDouble(Double.valueOf(maintainProgram.getHourFee())));
        if (maintainProgram.getMaintenanceSuggestion() != null) {
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
            viewHolder.tvDesc.setText(maintainProgram.getMaintenanceSuggestion());
        } else {
            viewHolder.tvDesc.setVisibility(View.GONE);
        }
        // The tick is restored from the shared set on each bind, so a recycled holder never keeps
        // a previous row's state.
        viewHolder.checkBox.setChecked(checkedPrograms.contains(maintainProgram));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row body flips the box by hand and then records the new state. A
                // tap on the box itself has already flipped it, so that listener only records.
                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                check(viewHolder.checkBox.isChecked(), maintainProgram);
                if (onCheckListener != null) {
                    // position is the one captured when this row was bound, not read from the
                    // holder at click time.
                    onCheckListener.onCheck(viewHolder.checkBox.isChecked(), position, maintainProgram);
                }
            }
        });
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(viewHolder.checkBox.isChecked(), maintainProgram);
                if (onCheckListener != null) {
                    onCheckListener.onCheck(viewHolder.checkBox.isChecked(), position, maintainProgram);
                }
            }
        });

    }

    /**
     * Adds on tick and removes on untick. Adding an already ticked program, or removing an
     * unticked one, leaves the set unchanged.
     */
    private void check(boolean checked, MaintainProgram program) {
        if (checked) {
            checkedPrograms.add(program);
        } else {
            checkedPrograms.remove(program);
        }
    }

    /**
     * Rows with the same parent program id share one header.
     */
    @Override
    public long getHeaderId(int position) {
        return list.get(position).getParentMaintainprogramId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_title, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        for (MaintainProgram iter : list) {
            long titleId1 = iter.getParentMaintainprogramId();
            long titleId2 = list.get(position).getParentMaintainprogramId();
            int compare = titleId1 < titleId2 ? -1 : titleId1 == titleId2 ? 0 : 1;
        }
        // A parent whose name Tool.isEmpty judges empty is shown under the fixed fallback label
        // instead.
        if (Tool.isEmpty(list.get(position).getParentMaintainprogramName())) {
            holder.title.setText("其他");
        } else {
            holder.title.setText(list.get(position).getParentMaintainprogramName());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the header title, which ButterKnife.bind fills through the generated binding class.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ProgramAdapter.OnCheckListener getOnCheckListener() {
        return onCheckListener;
    }

    public void setOnCheckListener(ProgramAdapter.OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }
}
