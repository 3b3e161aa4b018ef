/*
 * Lists car shops for binding, with each row showing a shop's name and address. Tapping the row's
 * bind text reports that shop to the OnItemClickListener. Holder creation, binding and the empty
 * image come through the RecyclerViewWithNoDataAdapter hooks.
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.InsteadCarOrder;

import java.util.List;

public class BindCarShopAdapter extends RecyclerViewWithNoDataAdapter<InsteadCarOrder.CarShop> {
    private OnItemClickListener<InsteadCarOrder.CarShop> onItemClickListener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bind_carshop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, List<InsteadCarOrder.CarShop> carShops) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The shop is captured per bind, so the click below reports the shop this row shows now.
        InsteadCarOrder.CarShop carShop = carShops.get(position);

        viewHolder.address.setText(carShop.getAddress());
        viewHolder.carshopname.setText(carShop.getName());

        // Only the bind text view is clickable; taps elsewhere on the row do nothing. With no
        // listener set, taps are ignored.
        viewHolder.bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(carShop);
                }
            }
        });


    }

    public void setOnItemClickListener(OnItemClickListener<InsteadCarOrder.CarShop> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the nomessage image for the base class to use when there are no shops.
     */
    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }

    /**
     * Fields are filled by ButterKnife through the matching ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        TextView address;
        @BindView(R.id.tv_bind)
        TextView bind;
        @BindView(R.id.tv_carshopname)
        TextView carshopname;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
