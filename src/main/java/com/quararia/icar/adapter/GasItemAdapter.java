/*
 * Lists option strings and keeps a single selection: index holds the selected position, or -1 for
 * none, and s holds the selected text. A tap records both, forwards to the item click listener and
 * redraws every row so the old choice loses its highlight.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.quararia.icar.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GasItemAdapter extends CommonAdapter<String> {
    /**
     * With -1 every row uses the neutral style; otherwise the selected row is blue and the rest
     * use the white-to-dark style.
     */
    private int index = -1;
    private String s;

    public GasItemAdapter(Context context, List<String> datas) {
        super(context, R.layout.layout_gas_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s1, int pos) {
        holder.setText(R.id.tv, s1);
        holder.itemView.setOnClickListener(v -> {
            // s is set before the listener runs, so the listener can already read the new choice
            // through getS.
            s = s1;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, pos);
            }
            index = pos;
            notifyDataSetChanged();
        });
        if (index == -1) {
            holder.itemView.setBackgroundResource(R.drawable.shape_dialog_bg);
            ((TextView) holder.itemView).setTextColor(Color.parseColor("#333333"));
        } else if (pos == index) {
            holder.itemView.setBackgroundResource(R.drawable.selector_radius5_blue);
            ((TextView) holder.itemView).setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_radius5_white_to_dark);
            ((TextView) holder.itemView).setTextColor(Color.parseColor("#333333"));
        }
    }

    public void setDatas(List<String> list) {
        // A new list clears the selection, because positions in the old list no longer apply.
        index = -1;
        s=null;
        getDatas().clear();
        getDatas().addAll(list);
        notifyDataSetChanged();
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setIndex(int index) {
        // Like setS, this does not redraw; rows pick up the change when they are next bound.
        this.index = index;
    }
}
