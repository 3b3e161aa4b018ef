/*
 * Lists CarShop entries as single text rows showing the company name, on top of
 * RecyclerViewWithNoDataAdapter, which passes its data list into bindHolder. A tap on a row's text
 * passes that CarShop to the listener set by setOnItemClickListener, if any, and getEmptyImageRes
 * supplies the nomessage drawable.
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quararia.icar.R;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.CarShop;

import java.util.List;

public class CarShopAdapter extends RecyclerViewWithNoDataAdapter<CarShop> {
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, final int position, final List<CarShop> data) {
        // The cast relies on holder having been made by getViewHolder above.
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.text.setText(data.get(position).getCompanyName());
        holder1.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener){
                    // The item is looked up in data when tapped, using the position captured at
                    // bind time.
                    onItemClickListener.onItemClick(data.get(position));
                }
            }
        });
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView text;
        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_title);
        }

        public void setText(String name) {
            text.setText(name);
        }
    }

    private OnItemClickListener<CarShop> onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener<CarShop> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }
}
