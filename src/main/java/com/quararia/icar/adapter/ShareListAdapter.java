/*
 * Lists the phone numbers a car is shared with, each row with a delete icon. The list comes from
 * notifyData. A delete click removes the row locally and then reports the removed CarShare through
 * OnClickListener.
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.CarShare;

import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.ViewHolder> {

    private List<CarShare> shares = new ArrayList<>();
    private OnClickListener onClickListener;

    /**
     * Keeps the given list itself, so deletes also remove entries from the caller's list. A null
     * list would fail in getItemCount.
     */
    public void notifyData(List<CarShare> shares) {
        this.shares = shares;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured at bind time, so the listener gets the right share even after positions shift.
        final CarShare carShare = shares.get(position);
        holder.tvPhone.setText(carShare.getSharePhone());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the bound position goes stale once an earlier row has been removed
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    shares.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                }
                // Runs on every click of the icon, even when the row had no position.
                // setOnClickListener must be called before the first click, because the listener
                // is used here without a null check.
                onClickListener.onDelete(carShare);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shares.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onDelete(CarShare share);
    }
}
