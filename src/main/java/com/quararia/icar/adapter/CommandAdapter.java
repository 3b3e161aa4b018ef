/*
 * Adapts a list of Command objects to RecyclerView rows inflated from item_title, and declares a
 * click callback type that takes a Command.
 */
package com.quararia.icar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.Command;

import java.util.List;

public class CommandAdapter extends RecyclerView.Adapter<CommandAdapter.ViewHolder> {
    private OnClickListener onClickListener;
    private List<Command> mList;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the command number on each bind; a null command number makes equals throw a
        // NullPointerException.
        String cmdNumber = mList.get(position).getCmdNumber();
        if (cmdNumber.equals("OC_ENABLE")) {
        } else if (cmdNumber.equals("OC_ENABLE")) {
        } else if (cmdNumber.equals("")) {
        } else if (cmdNumber.equals("")) {
        } else if (cmdNumber.equals("")) {
        } else if (cmdNumber.equals("")) {
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after a notify call, and a null
     * list makes getItemCount throw.
     */
    public CommandAdapter(List<Command> mList) {
        this.mList = mList;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Holds the row image, which ButterKnife.bind fills through the generated binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(Command command);
    }
}
