/*
 * Lists new car models by name in the car-friend row layout, with the row's picture hidden, and
 * reports a tapped row's model to an OnItemClickListener. The list starts empty and notifiyData
 * replaces it wholesale, then redraws every row. getItemCount and onBindViewHolder both read that
 * list.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.NewCarModel;

import java.util.ArrayList;
import java.util.List;

public class NewCarModelAdapter extends RecyclerView.Adapter<NewCarModelAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first notifiyData.
     */
    private List<NewCarModel> newCarModels = new ArrayList<>();
    private OnItemClickListener<NewCarModel> onItemClickListener;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_friend, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list object itself. It must not be null, because getItemCount reads its
     * size.
     */
    public void notifiyData(List<NewCarModel> carbrandLst) {
        newCarModels = carbrandLst;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<NewCarModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return newCarModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewCarModel newCarModel = newCarModels.get(position);
        // The picture is hidden on every bind, so this adapter never shows it even though the
        // layout has one.
        holder.headpic.setVisibility(View.GONE);
        holder.info.setText(newCarModel.getPChexingmingcheng());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(newCarModel);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headpic)
        RoundedImageView headpic;

        @BindView(R.id.tv_info)
        TextView info;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
