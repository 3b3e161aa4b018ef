/*
 * Shows issued invoice records. Each row shows the creation time, the total with tax, a status
 * label, and a type label chosen from the special mark code. Tapping a row opens
 * InvoiceDetailsActivity with the record passed as JSON, and loadMore appends later pages.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.model.CzbHasInvoice;
import com.quararia.icar.ui.main.InvoiceDetailsActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CzbHasInvoiceAdapter extends CommonAdapter<CzbHasInvoice.HasInvoice> {

    /**
     * Empty or null pages are ignored. Otherwise the items are appended and only the new range is
     * announced; for example, 10 rows plus 5 new ones give inserts at positions 10 to 14.
     */
    public void loadMore(List<CzbHasInvoice.HasInvoice> datas) {
        if (datas == null || datas.size() == 0) return;
        int positionStart = getDatas().size();
        getDatas().addAll(datas);
        notifyItemRangeInserted(positionStart, datas.size());
    }

    public CzbHasInvoiceAdapter(Context context, List<CzbHasInvoice.HasInvoice> datas) {
        super(context, R.layout.item_invoice_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CzbHasInvoice.HasInvoice hasInvoice, int position) {
        holder.setText(R.id.tv_date, hasInvoice.getCreateTime());
        holder.setText(R.id.tv_value, "¥" + hasInvoice.getInvoiceTotalPriceTax());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), InvoiceDetailsActivity.class);
            // The record travels as a Gson JSON string under the key hasInvoice rather than as a
            // parcel.
            intent.putExtra("hasInvoice", new Gson().toJson(hasInvoice));
            v.getContext().startActivity(intent);
        });
        // Statuses 0, 1 and 2 each set a label. Any other value sets no text, so tv1 keeps
        // whatever the recycled row last showed.
        switch (hasInvoice.getInvoiceStatus()) {
            case 0: {
                holder.setText(R.id.tv1, "待开票");
                break;
            }
            case 1: {
                holder.setText(R.id.tv1, "开票成功");
                break;
            }
            case 2: {
                holder.setText(R.id.tv1, "开票失败");
                break;
            }
        }
        // A null mark and any code outside 00, 02, 06, 07 and 08 both fall back to the same
        // default label.
        if (hasInvoice.getInvoiceSpecialMark() != null) {
            switch (hasInvoice.getInvoiceSpecialMark()) {
                case "00": {
                    holder.setText(R.id.tv, "普通发票");

                    break;
                }
                case "02": {
                    holder.setText(R.id.tv, "农业发票");

                    break;
                }
                case "06": {
                    holder.setText(R.id.tv, ":抵扣通行费");

                    break;
                }
                case "07": {
                    holder.setText(R.id.tv, "其他通行费   ");

                    break;
                }
                case "08": {
                    holder.setText(R.id.tv, "成品油");

                    break;
                }
                default: {
                    holder.setText(R.id.tv, "油票");

                    break;
                }
            }
        } else {
            holder.setText(R.id.tv, "油票");

        }
    }
}
