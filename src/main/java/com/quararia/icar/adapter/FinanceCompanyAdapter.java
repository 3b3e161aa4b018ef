/*
 * Lists financial companies by name on top of RecyclerViewWithNoDataAdapter, using the nomessage
 * drawable for its empty state. Tapping a name passes that FinancialCompany to the
 * OnItemClickListener, if one has been set.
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
import com.quararia.icar.model.FinancialCompany;

import java.util.List;

public class FinanceCompanyAdapter extends RecyclerViewWithNoDataAdapter<FinancialCompany> {
    private OnItemClickListener<FinancialCompany> onItemClickListener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finance_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, List<FinancialCompany> data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(data.get(position).getName());
        // Only the name text is clickable, not the whole row.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onItemClickListener != null) {
                    // The list is read at click time with the position from bind time, so the
                    // company passed is whatever sits at that index then.
                    onItemClickListener.onItemClick(data.get(position));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<FinancialCompany> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
