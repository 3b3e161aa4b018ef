/*
 * Shows a list of ExaminationInfo items, each row filling three text views with the item's data,
 * unit and description. notifyData replaces the list and redraws all rows; the holder's views are
 * bound through ButterKnife by CarExaminationAdapter$ViewHolder_ViewBinding.
 */
package com.quararia.icar.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.ExaminationInfo;

import java.util.ArrayList;
import java.util.List;

public class CarExaminationAdapter extends RecyclerView.Adapter<CarExaminationAdapter.ViewHolder> {
    /**
     * Starts empty so the list can be displayed before notifyData is first called.
     */
    private List<ExaminationInfo> mList = new ArrayList<>();

    public void notifyData(List<ExaminationInfo> mList){
        // Keeps the caller's list object rather than a copy, so later edits to it show on the next
        // rebind.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examination, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExaminationInfo info = mList.get(position);
        holder.tvData.setText(info.getData());
        holder.tvDec.setText(info.getDec());
        holder.tvUnit.setText(info.getUnit());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvData;

        TextView tvUnit;

        TextView tvDec;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
