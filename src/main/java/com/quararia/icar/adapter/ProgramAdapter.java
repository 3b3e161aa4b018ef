/*
 * Lists maintenance programs with their prices and optional suggestion text, and tracks which ones
 * the user has checked. checkedPrograms outlives row recycling, and bindHolder restores each
 * checkbox from it. A tap on the row toggles the box, updates the set and reports the new state,
 * the position and the program to the listener set through setOnCheckListener.
 */
package com.quararia.icar.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.util.Tool;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProgramAdapter extends RecyclerViewWithNoDataAdapter<MaintainProgram> {
    private OnCheckListener onCheckListener;
    /**
     * Membership uses MaintainProgram's own equals and hashCode, so equal programs at different
     * positions share one checked state.
     */
    private final Set<MaintainProgram> checkedPrograms = new HashSet<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, final int position, List<MaintainProgram> data) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final MaintainProgram maintainProgram = data.get(position);
        viewHolder.brand.setText(maintainProgram.getBrand());
        viewHolder.name.setText(maintainProgram.getName());
        // Each price is converted with Double.valueOf, formatted by Tool.fomatDouble and prefixed
        // with the ¥ sign. The cost price is struck through as the old price.
        viewHolder.currentPrice.setText("¥"+ Tool.fomatDouble(Double.valueOf(maintainProgram.getCurrentPrice())));
        viewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.oldPrice.setText("¥" + Tool.fomatDouble(Double.valueOf(maintainProgram.getCostPrice())));
        viewHolder.tvTimeprice.setText("工时费 ¥"+Tool.fomatDouble(Double.valueOf(maintainProgram.getHourFee())));

        // The suggestion line is hidden when there is none, and shown again when a recycled row
        // gets a program that has one.
        if (maintainProgram.getMaintenanceSuggestion()!=null) {
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
            viewHolder.tvDesc.setText(maintainProgram.getMaintenanceSuggestion());
        }else {
            viewHolder.tvDesc.setVisibility(View.GONE);
        }
        viewHolder.checkBox.setVisibility(View.GONE);
        // The checkbox is hidden, but its state is still restored from the set, because the row
        // click reads it to decide which way to toggle.
        viewHolder.checkBox.setChecked(checkedPrograms.contains(maintainProgram));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box is toggled first and then read, which keeps the set and the reported
                // state in step: an unchecked box becomes checked, the program is added, and
                // onCheck receives true.
                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                if (viewHolder.checkBox.isChecked()) {
                    checkedPrograms.add(maintainProgram);
                } else {
                    checkedPrograms.remove(maintainProgram);
                }
                if (onCheckListener != null) {
                    onCheckListener.onCheck(viewHolder.checkBox.isChecked(), position,
                            maintainProgram);
                }
            }
        });
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the state the box holds after its own click has toggled it.
                onCheckListener.onCheck(viewHolder.checkBox.isChecked(), position,
                        maintainProgram);
            }
        });

    }

    public interface OnCheckListener {
        void onCheck(boolean check, int position, MaintainProgram program);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_brand)
        TextView brand;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.tv_current_price)
        TextView currentPrice;
        @BindView(R.id.tv_old_price)
        TextView oldPrice;
        @BindView(R.id.tv_time_price)
        TextView tvTimeprice;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }
}
