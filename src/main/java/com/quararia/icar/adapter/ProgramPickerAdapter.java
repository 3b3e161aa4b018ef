/*
 * Lets the user pick maintenance programs from a list of tappable labels. Picks live in a map
 * keyed by program name. bindHolder styles each label from map membership, so recycled rows show
 * the right state, and each tap toggles the entry and restyles the label at once. Callers read the
 * picks through getMap.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.MaintainProgram;

import java.util.HashMap;
import java.util.List;

public class ProgramPickerAdapter extends RecyclerViewWithNoDataAdapter<MaintainProgram> {
    /**
     * Keyed by name, so two programs that share a name count as one pick and toggle together; the
     * value is the last program put under that name.
     */
    HashMap<String, MaintainProgram> map = new HashMap<>();
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // Kept for resource lookups in bindHolder and in the click handler.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_picker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, final int position, final List<MaintainProgram> data) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tv.setText(data.get(position).getName());
        if (map.containsKey(data.get(position).getName())) {
            viewHolder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_stroke_border));
            viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.btn));
        } else {
            viewHolder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dark_border));
            viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.black1));
        }
        viewHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same membership test as at bind time: a selected label gets the blue
                // stroke border and the btn color, an unselected one the dark border and black1.
                if (map.containsKey(data.get(position).getName())) {
                    map.remove(data.get(position).getName());
                    viewHolder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dark_border));
                    viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.black1));
                } else {
                    map.put(data.get(position).getName(), data.get(position));
                    viewHolder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_stroke_border));
                    viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.btn));
                }
            }
        });
    }

    /**
     * Returns the live map, not a copy, so any change the caller makes shows in the rows on their
     * next bind.
     */
    public HashMap<String, MaintainProgram> getMap() {
        return map;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }
}
