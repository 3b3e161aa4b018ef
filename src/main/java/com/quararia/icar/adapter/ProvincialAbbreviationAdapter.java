/*
 * Shows a list of province abbreviation strings, one per cell, and passes the abbreviation of a
 * tapped cell to the listener given at construction.
 */
package com.quararia.icar.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quararia.icar.R;

import java.util.List;

/**
 * Grid of province abbreviations for the plate prefix. A tap reports the tapped abbreviation.
 */
public class ProvincialAbbreviationAdapter extends RecyclerView.Adapter<ProvincialAbbreviationAdapter.ViewHolder> {
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public ProvincialAbbreviationAdapter(List<String> list, OnItemClickListener onItemClickListener) {
        // The list is kept by reference and its size is read on every getItemCount call; the
        // listener may be null, in which case taps are ignored.
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_provincial_abbreviation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured so the tap reports exactly the text shown in this cell.
        final String abbreviation = list.get(position);
        holder.tv.setText(abbreviation);
        // Each bind replaces the cell's click listener, so a recycled cell never reports its old
        // abbreviation.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(abbreviation);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated cell and reused on every rebind.
            tv = itemView.findViewById(R.id.tv_abbreviation);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String abbreviation);
    }
}
