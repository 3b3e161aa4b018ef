/*
 * Lists option strings as chips and highlights the one equal to the current value with a filled
 * background and white text; every other chip gets a bordered style and dark text.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.quararia.icar.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GasConditionAdapter extends CommonAdapter<String> {
    private String current;

    public GasConditionAdapter(Context context, List<String> datas) {
        super(context, R.layout.layout_gas_condition_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int pos) {
        // A null current matches no item. The row root must be a TextView for the casts below.
        if (s.equals(current)) {
            holder.itemView.setBackgroundResource(R.drawable.shape_radius32_btn);
            ((TextView) holder.itemView).setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_radius32_border_dark);
            ((TextView) holder.itemView).setTextColor(Color.parseColor("#333333"));
        }
        holder.setText(R.id.tv_type, s);
    }

    public void setCurrent(String current) {
        // Rows restyle only when they next bind, so the caller must refresh the adapter after
        // this.
        this.current = current;
    }
}
