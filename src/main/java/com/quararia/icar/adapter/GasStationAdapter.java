/*
 * Binds gas station rows for one fuel grade, oilNo: name, address, an invoice marker, distance,
 * and that grade's discounted price, list price and saving. Tapping a row opens
 * RefuelBookingActivity with the station serialized by Gson as JSON in the "station" extra.
 * setData replaces the rows and the grade together, while loadMore appends a page and keeps the
 * grade.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.model.GasInfo;
import com.quararia.icar.ui.main.RefuelBookingActivity;
import com.quararia.icar.util.Tool;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class GasStationAdapter extends CommonAdapter<GasInfo.Result> {
    /**
     * equals is called on this value, so it must be non-null whenever a station has a price list.
     */
    private String oilNo;
    private Context mContext;
    private ForegroundColorSpan foregroundColorSpanBlack;
    /**
     * The size spans are built once in the constructor from 14 and 24 dp through Tool.dip2px, and
     * the same span objects are set on every row's text.
     */
    private AbsoluteSizeSpan absoluteSizeSpan14;
    private AbsoluteSizeSpan absoluteSizeSpan24;

    public GasStationAdapter(Context context, List<GasInfo.Result> datas, String no) {
        super(context, R.layout.layout_gas_station, datas);
        foregroundColorSpanBlack = new ForegroundColorSpan(Color.parseColor("#333333"));
        mContext = context;
        oilNo = no;
        absoluteSizeSpan14 = new AbsoluteSizeSpan(Tool.dip2px(context, 14));
        absoluteSizeSpan24 = new AbsoluteSizeSpan(Tool.dip2px(context, 24));
    }

    @Override
    protected void convert(ViewHolder holder, GasInfo.Result result, int position) {
        holder.setText(R.id.tv_gas_station_name, result.getGasName());
        holder.setText(R.id.tv_gas_station_address, result.getGasAddress());
        if (position == 13 || position == 14 || position == 15) {
            result.getIsInvoice();
        }
        // Only an invoice flag of exactly 1 shows the marker; any other value hides it.
        if (result.getIsInvoice() == 1) {
            holder.getView(R.id.tv_invoice).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_invoice).setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RefuelBookingActivity.class);
            intent.putExtra("station", new Gson().toJson(result));
            mContext.startActivity(intent);
        });

        // A distance of 0 shows no distance. Otherwise the value is divided by 1000 and shown
        // with two decimals, e.g. 1234 becomes "1.23km".
        if (result.getDistance() != 0d) {
            DecimalFormat df = new DecimalFormat("0.00");
            holder.setText(R.id.tv_navigation, df.format((double) result.getDistance() / 1000) + "km");
        } else {
            holder.setText(R.id.tv_navigation, "");
        }
        if (result.getOilPriceList() != null) {
            // The placeholders stand until a matching grade with its prices replaces them, so a
            // recycled row keeps no other station's prices.
            holder.setText(R.id.tv_fuel_discount, "--");
            holder.setText(R.id.tv_fuel_price, "");
            holder.setText(R.id.tv_dif_price, "--");
            GasInfo.Result.OilPrice oilPrice;
            for (GasInfo.Result.OilPrice op : result.getOilPriceList()) {
                // Every entry with a matching name rewrites the views, so the last match wins.
                if (oilNo.equals(op.getOilName())) {
                    oilPrice = op;
                    // The yen sign sits at index 0, a space at 1 and the price from 2 onward. For
                    // price "6.50" the text is "¥ 6.50", so the small span covers 0 to 1, the
                    // large one covers 2 to 6, and the space stays unstyled.
                    String ts = "¥ " + oilPrice.getPriceYfq();
                    SpannableString ss = new SpannableString(ts);
                    ss.setSpan(foregroundColorSpanBlack, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(absoluteSizeSpan14, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(foregroundColorSpanBlack.getForegroundColor()), 2, ts.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(absoluteSizeSpan24, 2, ts.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextView tv = holder.getView(R.id.tv_fuel_discount);
                    tv.setText(ss);

                    TextView tve = holder.getView(R.id.tv_fuel_price);
                    // The list price is drawn struck through beside the discounted one.
                    tve.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tve.setText("国际价" + oilPrice.getPriceOfficial());
                    // The saving stays "--" unless both prices are non-empty; new BigDecimal
                    // throws NumberFormatException if either is not a plain number.
                    if (!Tool.isEmpty(oilPrice.getPriceYfq()) && !Tool.isEmpty(oilPrice.getPriceOfficial())) {
                        BigDecimal officialPrice = new BigDecimal(oilPrice.getPriceOfficial());
                        BigDecimal YfqPrice = new BigDecimal(oilPrice.getPriceYfq());
                        // BigDecimal keeps the decimals exact, e.g. 7.20 minus 6.50 gives 0.70
                        // rather than a rounded double.
                        BigDecimal sub = officialPrice.subtract(YfqPrice);
                        holder.setText(R.id.tv_dif_price, "已降" + sub);
                    }
                }
            }
        } else {
            // Without a price list the row shows the same placeholders used before a grade match
            // is found.
            TextView tv = holder.getView(R.id.tv_fuel_discount);
            tv.setText("--");
            TextView tve = holder.getView(R.id.tv_fuel_price);
            tve.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tve.setText("");
            holder.setText(R.id.tv_dif_price, "--");
        }
    }

    public void loadMore(List<GasInfo.Result> result) {
        // A null or empty page is ignored. Otherwise the new rows are announced from the old end,
        // e.g. 20 stations plus a page of 10 notify 10 insertions at 20.
        if (result != null && result.size() != 0) {
            int pos = getDatas().size();
            getDatas().addAll(result);
            notifyItemRangeInserted(pos, result.size());
        }
    }

    public void setData(List<GasInfo.Result> result, String no) {
        // The grade is set before the refresh so every row rebinds against the new grade.
        oilNo = no;
        getDatas().clear();
        getDatas().addAll(result);
        notifyDataSetChanged();
    }
}
