/*
 * Lists vehicles, one row per InsteadCar showing its number and type; setData swaps the whole
 * list.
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
import com.quararia.icar.model.InsteadCar;

import java.util.ArrayList;
import java.util.List;

public class InsteadCarAdapter extends RecyclerView.Adapter<InsteadCarAdapter.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<InsteadCar> list=new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_instead_car, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<InsteadCar> data){
        // The caller's list is kept as is and every row rebinds. data must be non-null, because
        // getItemCount calls size on it.
        list=data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InsteadCar instead = list.get(position);
        holder.carnum.setText(instead.getCarNo());
        holder.cartype.setText(instead.getCarType());
    }

    @Override
    public int getItemCount() {
       return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_carNum)
        TextView carnum;
        @BindView(R.id.tv_cartype)
        TextView cartype;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills carnum and cartype from the row here, so both are set before the
            // first bind.
            ButterKnife.bind(this,itemView);
        }
    }
}
