/*
 * Shows maintenance records as list rows: a title made of time and mileage, the joined names of
 * the record's programs, and a source label. bindHolder reads the record at the row position. When
 * the record has no programs it clears the program and source texts and returns early, so a reused
 * row shows nothing stale.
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
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.model.MaintainRecord;

import java.util.Iterator;
import java.util.List;

public class MaintainRecordAdapter extends RecyclerViewWithNoDataAdapter<MaintainRecord> {


    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintain_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, List<MaintainRecord> mData) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast to int drops any fraction of the mileage, so 1234.9 is shown as 1234km.
        viewHolder.title.setText(mData.get(position).getMaintainTime() + "     " + (int)mData.get(position).getMeleage() + "km");
        if (mData.get(position).getMaintainprogramList().size() == 0) {
            viewHolder.program.setText("");
            viewHolder.from.setText("");
            return;
        }

        String programName = "";
        Iterator<MaintainProgram> iterator = mData.get(position).getMaintainprogramList().iterator();
        // Each name is followed by the separator, so programs A and B build A、B、, and the
        // substring below cuts the last character to give A、B. The early return above keeps this
        // string from being empty at that point.
        while (iterator.hasNext())
            programName = programName + iterator.next().getName() + "、";

        viewHolder.program.setText(programName.substring(0, programName.length() - 1));

        // Only types 0 and 1 set the source label. Other types clear tv_from.
        if (mData.get(position).getType() == 0 || mData.get(position).getType() == 1) {
            viewHolder.from.setText("来自手动添加");
        } else {
            viewHolder.from.setText("");
        }
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.nomessage;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_from)
        TextView from;
        @BindView(R.id.tv_program)
        TextView program;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
