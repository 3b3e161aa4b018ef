/*
 * Lists POI search results in a RecyclerView. notifydata swaps in a new list of PoiData,
 * onBindViewHolder fills each row from the PoiInfo inside each PoiData plus its distance, and a
 * tap hands that PoiInfo and the row index to the listener from setOnClickListener.
 */
package com.quararia.icar.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.quararia.icar.R;
import com.quararia.icar.model.PoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby places found by the POI search: name, address and distance in km. A tap reports the
 * place and its row.
 */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.ViewHolder> {
    /**
     * Starts empty, so no rows show before the first notifydata call.
     */
    private List<PoiData> list = new ArrayList<>();
    private OnClickListener onClickListener;

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public void notifydata(List<PoiData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Captured as final so the click handler reports the place this row was bound with.
        final PoiInfo poiInfo = list.get(position).getPoiInfo();
        holder.name.setText(poiInfo.getName());
        holder.address.setText(poiInfo.getAddress());
        // The distance is joined to the unit as text, e.g. 1.2 shows as "1.2km".
        holder.distance.setText(list.get(position).getDistance() + "km");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets the tap,
                // and with none set a tap does nothing.
                if (onClickListener != null) {
                    onClickListener.onItemClick(poiInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;
        TextView distance;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            address = itemView.findViewById(R.id.tv_address);
            distance = itemView.findViewById(R.id.tv_distance);
        }
    }

    public interface OnClickListener {
        void onItemClick(PoiInfo poiInfo, int position);
    }
}
