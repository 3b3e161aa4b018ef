/*
 * Lists error records on top of RecyclerViewWithNoDataAdapter, using the nomessage drawable for
 * its empty state. getViewHolder inflates a row, and bindHolder fills that row from the record at
 * the given position in the passed list.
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
import com.quararia.icar.model.Error;

import java.util.List;

public class ErrorAdapter extends RecyclerViewWithNoDataAdapter<Error> {


    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, List<Error> data) {
        ViewHolder itemViewHolder = (ViewHolder) holder;
        // The first line joins the creation time, the request URL and the user id, separated by
        // two dashes and a label before the id. The second line holds the error message.
        itemViewHolder.date.setText(data.get(position).getCreateTime() + "--" + data.get(position).getRequestUrl() + "用户id" + data.get(position).getUserId());
        itemViewHolder.msg.setText(data.get(position).getErrorMessage());
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_msg)
        TextView msg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }

}
