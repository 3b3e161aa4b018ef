/*
 * Lists Customer entries, each row showing a rounded head image and a line of nickname and phone.
 * notifiyData swaps in the caller's list and redraws. onBindViewHolder loads the image through
 * Glide using the context captured in onCreateViewHolder, and a row tap hands the Customer to the
 * OnItemClickListener if one is set.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.Customer;
import com.quararia.icar.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CarFriendAdapter extends RecyclerView.Adapter<CarFriendAdapter.ViewHolder> {
    private List<Customer> customers = new ArrayList<>();
    private Context mContext;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here for Glide; RecyclerView creates a holder before any bind uses this.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_friend, parent, false);
        return new ViewHolder(view);
    }
    public void notifiyData(List<Customer> customers){
        this.customers = customers;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Customer customer = customers.get(position);
        // The image path is appended to a fixed base URL, with the default head drawable passed
        // twice to GlideUtils.newRequestOptions.
        Glide.with(mContext).load("https://cdn.example/" + customer.getHeadImgUrl())
                .apply(GlideUtils.newRequestOptions(R.drawable.user_head_img,R.drawable.user_head_img))
                .into(holder.headpic);
        // For nickname A and phone 1, the text reads A(1).
        holder.info.setText(customer.getNickName() + "(" + customer.getPhone() + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after binding still works;
                // without one, the tap does nothing.
                if ( null != onItemClickListener) {
                    onItemClickListener.onItemClick(customer);
                }
            }
        });
    }
    private OnItemClickListener<Customer> onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener<Customer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public int getItemCount() {
        return customers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headpic;

        TextView info;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
