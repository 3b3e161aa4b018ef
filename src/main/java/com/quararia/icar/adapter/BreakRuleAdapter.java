/*
 * Fills item_breakruleinfo rows through CommonAdapter's convert callback, one BreakRule per row.
 * Each row shows the address after a "地点:" label, the record time, money, reason and degree.
 */
package com.quararia.icar.adapter;

import android.content.Context;

import com.quararia.icar.R;
import com.quararia.icar.model.BreakRule;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BreakRuleAdapter extends CommonAdapter<BreakRule> {

    public BreakRuleAdapter(Context context, List<BreakRule> datas) {
        super(context, R.layout.item_breakruleinfo, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BreakRule breakRule, int position) {
        holder.setText(R.id.tv_address, "地点:" + breakRule.getAddress());
        holder.setText(R.id.tv_date, breakRule.getRecordTime());
        // Appending "" turns the value into its string form for setText.
        holder.setText(R.id.tv_pay, breakRule.getMoney() + "");
        holder.setText(R.id.tv_reason, breakRule.getReason());
        holder.setText(R.id.tv_score, breakRule.getDegree() + "");
    }
}
