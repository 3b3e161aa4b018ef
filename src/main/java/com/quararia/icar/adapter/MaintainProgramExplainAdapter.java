/*
 * Shows maintenance program entries as list rows and opens an image screen when a row is tapped.
 * getViewHolder inflates a row, and its ViewHolder binds the row's views. bindHolder fills the
 * name, suggestion and explanation text from the MaintainProgram at that position, then sets the
 * row's click handler.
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

import com.quararia.icar.R;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.ui.mine.appointment.ImageActivity;
import com.quararia.icar.util.Tool;

import java.util.List;

public class MaintainProgramExplainAdapter extends RecyclerViewWithNoDataAdapter<MaintainProgram> {
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintain_program_explain, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, final int position, List<MaintainProgram> mData) {
        MaintainProgram program = mData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.desc.setText(program.getExplain());
        viewHolder.name.setText(program.getName());
        viewHolder.times.setText(program.getMaintenanceSuggestion());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image address is built from the row position passed through
                // Tool.autoGenericCode with 3, not from any field of the program, so which image
                // opens depends on list order. The position used is the one captured when this row
                // was bound.
                String url = "https://files.example/maintain/"+ Tool.autoGenericCode(String.valueOf(position),3) + ".jpg";
                Intent intent = new Intent(v.getContext(), ImageActivity.class);
                intent.putExtra("url",url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_times)
        TextView times;
        @BindView(R.id.tv_desc)
        TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the BindView fields from itemView, and bindHolder relies on them being set
            // here.
            ButterKnife.bind(this, itemView);
        }
    }
}
