/*
 * Binds one refuel order per row and supports paging through loadMore. Besides the fields set by
 * id, convert walks the views that Tool.getAllChildViews returns for the row. It fills each
 * TextView whose tag is one of the strings "1" to "10" with an order field, so the layout decides
 * where each field appears by tagging its views.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quararia.icar.R;
import com.quararia.icar.model.CzbOrder;
import com.quararia.icar.util.Tool;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GasOrderAdapter extends CommonAdapter<CzbOrder.Order> {
    public GasOrderAdapter(Context context, List<CzbOrder.Order> datas) {
        super(context, R.layout.layout_refuel_order, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CzbOrder.Order order, int position) {
        holder.setText(R.id.tv_gas_station_name, order.getOilNo() + " " + order.getGasName());
        // The status name must be non-null, because equals is called on it below.
        holder.setText(R.id.tv_status, order.getOrderStatusName());
        // Paid orders hide the cancel and pay buttons; other orders show them, as a recycled row
        // may have hidden them.
        if (order.getOrderStatusName().equals("已支付")) {
            holder.getView(R.id.tv_cancel).setVisibility(View.GONE);
            holder.getView(R.id.tv_pay).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
        }
        List<View> views = Tool.getAllChildViews(holder.itemView);
        for (View view : views) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (view.getTag() != null) {
                    // A tag that is not a String throws ClassCastException; TextViews with any
                    // other tag string keep their text.
                    switch ((String) view.getTag()) {
                        case "1": {
                            textView.setText(order.getGasName());
                            break;
                        }
                        case "2": {
                            // Province, city and county are joined with spaces; a null part shows
                            // as the word null.
                            textView.setText(order.getProvince() + " " + order.getCity() + " " + order.getCounty());
                            break;
                        }
                        case "3": {
                            // The grade is followed by the pump number in brackets, e.g. grade 92
                            // with pump 3 gives "92(3号枪)".
                            textView.setText(order.getOilNo() + "(" + order.getGunNo() + "号枪)");
                            break;
                        }
                        case "4": {
                            textView.setText(order.getLitre() + "L");
                            break;
                        }
                        case "5": {
                            textView.setText(order.getOrderId());
                            break;
                        }
                        case "6": {
                            textView.setText(order.getPayType());
                            break;
                        }
                        case "7": {
                            textView.setText(order.getOrderTime());
                            break;
                        }
                        case "8": {
                            textView.setText("¥" + order.getAmountGun());
                            break;
                        }
                        case "9": {
                            // The discount gets a leading minus sign, e.g. 5 becomes "-¥5".
                            textView.setText("-¥" + order.getAmountDiscounts());
                            break;
                        }
                        case "10": {
                            textView.setText("¥" + order.getAmountPay());
                            break;
                        }
                    }
                }

            }
        }
    }

    public void loadMore(List<CzbOrder.Order> result) {
        // A null or empty page is ignored. Otherwise the new rows are announced from the old end,
        // so 10 existing orders plus 5 new ones notify 5 insertions at position 10.
        if (result != null && result.size() != 0) {
            int pos = getDatas().size();
            getDatas().addAll(result);
            notifyItemRangeInserted(pos, result.size());
        }
    }
}
