/*
 * Lists CarAudi entries as plain text rows inflated from item_title, showing each entry's name.
 * The list is handed in once through the constructor, and a tap on a row's text reports the
 * CarAudi at that position to the listener set by setOnItemClickListener, if any.
 */
package com.quararia.icar.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quararia.icar.R;
import com.quararia.icar.model.CarAudi;

import java.util.List;

public class CarAudiAdapter extends RecyclerView.Adapter<CarAudiAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * The adapter holds the caller's list object, and no method swaps it afterwards.
     */
    public CarAudiAdapter(List<CarAudi> mList) {
        this.mList = mList;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    private List<CarAudi> mList;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.setText(mList.get(position).getName());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives the
                // tap; with none set, the tap is ignored.
                if (null != onItemClickListener){
                    onItemClickListener.onItemClick(mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.i("log32131","" + mList.size());
        return mList.size();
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
    public interface OnItemClickListener {
        void onItemClick(CarAudi carAudi);
    }
}
