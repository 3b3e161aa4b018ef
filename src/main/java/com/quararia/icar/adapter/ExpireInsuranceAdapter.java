/*
 * Lists insurance policies close to expiry. Each row shows the insurance type name, the first-year
 * end date and the days remaining, and a tap opens RenewInsuranceActivity for that policy.
 * notifyItem swaps in a new list and redraws all rows.
 */
package com.quararia.icar.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.ui.mine.insurance.RenewInsuranceActivity;
import com.quararia.icar.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpireInsuranceAdapter extends RecyclerView.Adapter<ExpireInsuranceAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until notifyItem supplies a list.
     */
    private List<InsurancePolicy> list = new ArrayList<>();
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expire_insurance, parent, false);
        return new ViewHolder(view);
    }

    public void notifyItem(List<InsurancePolicy> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The end date is formatted as yyyy-MM-dd and followed by the word for expiring.
        holder.endDate.setText(DateUtils.dateFormat(list.get(position).getFirstYearShut(), "yyyy-MM-dd") + "到期");
        // Zero days remaining shows the expires-today text. Any other value shows the count, so 3
        // gives the text for 3 days left.
        if (list.get(position).getExpireDays() == 0) {
            holder.tv1.setText(list.get(position).getInsuranceType().getTypeName());
            holder.days.setText("今天到期");
        } else {
            holder.tv1.setText(list.get(position).getInsuranceType().getTypeName());
            holder.days.setText("还剩" + list.get(position).getExpireDays() + "天");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), RenewInsuranceActivity.class);
                // The whole policy is passed as a JSON string under the key insurance, so the
                // opened screen reads it from that key.
                intent.putExtra("insurance", new Gson().toJson(list.get(position)));
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_days)
        TextView days;
        @BindView(R.id.tv_end_date)
        TextView endDate;
        @BindView(R.id.tv1)
        TextView tv1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
