package com.quararia.icar.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.quararia.icar.R;
import com.quararia.icar.model.CzbInvoice;
import com.quararia.icar.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Fuel orders that can be ticked for invoicing.
 */
public class CzbInvoiceAdapter extends CommonAdapter<CzbInvoice.Invoice> {

    public CzbInvoiceAdapter(Context context, List<CzbInvoice.Invoice> data) {
        super(context, R.layout.item_czb_invoice, data);
    }

    @Override
    protected void convert(ViewHolder holder, CzbInvoice.Invoice invoice, int position) {
        // Oil grade followed by the station name, for example 95 and a station give "95# " plus
        // the name.
        holder.setText(R.id.tv_gas_station_name, invoice.getOilNo() + "# " + invoice.getGasName());
        holder.setText(R.id.tv_refuel_time, DateUtils.dateFormat(invoice.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
        CheckBox checkBox = holder.getView(R.id.checkbox);
        // The tick comes from the model on every bind, so a recycled row never keeps another
        // order's state. The earlier bind's listener is dropped first, so it can't write this
        // state into that bind's order; a tap then stores the tick in the model.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(invoice.isIschecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            invoice.setIschecked(isChecked);
        });
        holder.setText(R.id.tv_price, "¥" + invoice.getAmountPay());

    }

    /**
     * A null or empty page is ignored. Otherwise the orders are appended after the current ones.
     */
    public void loadMore(List<CzbInvoice.Invoice> datas) {
        if (datas == null || datas.size() == 0) return;
        int positionStart = getDatas().size();
        getDatas().addAll(datas);
        notifyItemRangeInserted(positionStart, datas.size());
    }

}
