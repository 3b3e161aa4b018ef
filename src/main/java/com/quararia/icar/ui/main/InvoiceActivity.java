/*
 * Lists the orders that can still be invoiced, page by page, and lets the user pick orders one at
 * a time or all at once. Every change of selection recomputes the count and amount shown in a
 * coloured summary line. Pull-to-refresh reloads page 1 and replaces the adapter. Load-more
 * appends the next page until the server's total row count is reached. The selection lives in each
 * invoice item's checked flag, and the confirm button reads those flags to pass the chosen order
 * ids and the summed amount on to the next invoicing step.
 */
package com.quararia.icar.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;
import com.quararia.icar.adapter.CzbInvoiceAdapter;
import com.quararia.icar.model.CzbInvoice;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InvoiceActivity extends BaseActivity implements InitInterface {

    @Inject
    OtherApiViewModel otherApiViewModel;
    /**
     * View fields are filled by ButterKnife.bind in initView and cleared again through the base
     * class's unbinder.
     */
    RecyclerView rv;
    SmartRefreshLayout smartRefreshLayout;
    TextView tvDec;
    CheckBox checkBox;
    ConstraintLayout c;
    Button btConfirm;
    /**
     * Rebuilt on every successful refresh and on every select-all toggle. It stays null until the
     * first refresh succeeds, which is why each listener checks it.
     */
    private CzbInvoiceAdapter czbInvoiceAdapter;
    private MultiItemTypeAdapter.OnItemClickListener onItemClickListener;
    /**
     * One-based page index. Refresh resets it to 1, load-more increments it, and a failed
     * load-more decrements it again, so the next attempt asks for the same page.
     */
    private int pageNo;
    private int pageSize = 20;
    /**
     * There are two span instances because a single span object can mark only one range per
     * Spannable. Attaching the same object twice would move it, not colour both numbers.
     */
    ForegroundColorSpan foregroundColorSpanBlue;
    ForegroundColorSpan foregroundColorSpanBlue1;
    /**
     * Server-reported row count from the last successful refresh. Load-more stops once the adapter
     * holds at least this many items.
     */
    int total;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, and binding must happen before initUI, which
        // already uses rv and tvDec. Injection supplies the view model that getData uses later.
        setContentView(R.layout.activity_invoice);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        foregroundColorSpanBlue = new ForegroundColorSpan(Color.parseColor("#3388f3"));
        foregroundColorSpanBlue1 = new ForegroundColorSpan(Color.parseColor("#3388f3"));
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "可开发票订单");
        rv.setLayoutManager(new LinearLayoutManager(this));
        getTvRight().setVisibility(View.VISIBLE);
        getTvRight().setText("开票历史");
        // Starts the summary at zero orders and 0.0 yuan. The formatted text must contain 张, then
        // 共, then 元, or the indexOf calls return -1 and the span ranges become invalid.
        String content = getString(R.string.invoice_order_price, 0, 0.0);
        SpannableString text = new SpannableString(content);
        // Colours everything before 张 (the order count) and the text between 共 and 元 (the amount).
        // For example, the count is coloured from index 0 up to the index of 张.
        text.setSpan(foregroundColorSpanBlue1, 0, content.indexOf("张"), 33 /* SPAN_EXCLUSIVE_EXCLUSIVE*/);
        text.setSpan(foregroundColorSpanBlue, content.indexOf("共") + 1, content.indexOf("元"), 33 /* SPAN_EXCLUSIVE_EXCLUSIVE*/);
        tvDec.setText(text);
        rv.addItemDecoration(new CustomDecoration(
                Tool.dip2px(this, 5),
                Tool.dip2px(this, 5),
                Tool.dip2px(this, 10),
                Tool.dip2px(this, 10)
        ));
    }

    @Override
    protected void onResume() {
        // Triggers the refresh listener, which sets page 1 and fetches again. The list and
        // selection are therefore reloaded every time the screen returns to the foreground, for
        // example after coming back from the invoicing step.
        smartRefreshLayout.autoRefresh();
        super.onResume();
    }

    @Override
    public void initListener() {
        onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
                checkBox.setChecked(!checkBox.isChecked());
                CzbInvoiceAdapter adapter = czbInvoiceAdapter;
                List<CzbInvoice.Invoice> datas = adapter.getDatas();
                CzbInvoice.Invoice invoice = datas.get(position);
                invoice.setIschecked(checkBox.isChecked());
                double price = 0;
                int count = 0;
                List<CzbInvoice.Invoice> datas1 = czbInvoiceAdapter.getDatas();
                for (CzbInvoice.Invoice data : datas1) {
                    if (data.isIschecked()) {
                        price += data.getAmountPay();
                        count++;
                    }
                }
                String content = getString(R.string.invoice_order_price, count, price);
                SpannableString text = new SpannableString(content);
                text.setSpan(foregroundColorSpanBlue1, 0, content.indexOf("张"), 33 /* SPAN_EXCLUSIVE_EXCLUSIVE*/);
                text.setSpan(foregroundColorSpanBlue, content.indexOf("共") + 1, content.indexOf("元"), 33 /* SPAN_EXCLUSIVE_EXCLUSIVE*/);
                tvDec.setText(text);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        };
        // Compares against the inner adapter's item count, not the wrapper's. For example, with
        // total 45 and 40 items loaded, it fetches the next page; once 45 or more are loaded, it
        // only closes the loading indicator.
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (czbInvoiceAdapter != null) {
                if (total <= czbInvoiceAdapter.getItemCount()) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
            }
            pageNo++;
            getData();
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            getData();
        });
        // Select-all writes the same flag into every loaded item. The summary is then either the
        // full sum and count or zero and zero.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (czbInvoiceAdapter == null) {
                return;
            }
            double price = 0;
            int count = 0;
            List<CzbInvoice.Invoice> datas = czbInvoiceAdapter.getDatas();
            for (CzbInvoice.Invoice data : datas) {
                if (isChecked) {
                    price += data.getAmountPay();
                    count++;
                }
                data.setIschecked(isChecked);
            }
            String content = getString(R.string.invoice_order_price, count, price);
            SpannableString text = new SpannableString(content);
            text.setSpan(foregroundColorSpanBlue1, 0, content.indexOf("张"), 33 /* SPAN_EXCLUSIVE_EXCLUSIVE*/);
            text.setSpan(foregroundColorSpanBlue, content.indexOf("共") + 1, content.indexOf("元"), 33 /* SPAN_EXCLUSIVE_EXCLUSIVE*/);
            tvDec.setText(text);
            // A fresh adapter over the same list is set so that every visible row redraws its
            // checkbox from the updated flags. It gets the same item listener and an empty-state
            // image, so it behaves like the one built in getData.
            czbInvoiceAdapter = new CzbInvoiceAdapter(this, czbInvoiceAdapter.getDatas());
            czbInvoiceAdapter.setOnItemClickListener(onItemClickListener);
            RecyclerView.LayoutParams buyGasLayoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(buyGasLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Drawable drawable = getDrawable(R.drawable.empty_fuel_list);
            imageView.setImageDrawable(drawable);
            EmptyWrapper mEmptyWrapper = new EmptyWrapper<>(czbInvoiceAdapter);
            mEmptyWrapper.setEmptyView(imageView);
            rv.setAdapter(mEmptyWrapper);
        });
        btConfirm.setOnClickListener(v -> {
            // Joins the ids of the checked orders with a trailing comma each and sums their
            // amounts.
            StringBuffer orders = new StringBuffer();
            double price = 0;
            int count = 0;
            // No list loaded yet counts as nothing selected
            List<CzbInvoice.Invoice> datas = czbInvoiceAdapter != null
                    ? czbInvoiceAdapter.getDatas() : new ArrayList<>();
            for (CzbInvoice.Invoice data : datas) {
                if (data.isIschecked()) {
                    price += data.getAmountPay();
                    count++;
                    orders.append(data.getOrderId() + ",");
                }
            }
            // This guard also guarantees that at least one comma exists, so the substring below
            // never sees lastIndexOf return -1.
            if (count == 0) {
                showMessage("请至少选择一张订单");
                return;
            }
            Intent intent = new Intent(v.getContext(), InvoiceStepActivity.class);
            intent.putExtra("value", price);
            // Removes only the final comma. For example, ids 11 and 12 give "11,12," and become
            // "11,12". The amount goes along as a double under "value".
            intent.putExtra("orders", orders.toString().substring(0, orders.toString().lastIndexOf(",")));
            startActivity(intent);
        });
        getTvRight().setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), InvoiceRecordActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewModel() {
    }

    /**
     * Which branch runs depends on the layout's state when the result arrives. While refreshing, a
     * 200 response replaces the adapter with the new page. While loading more, a 200 response
     * appends to the existing adapter. A failed refresh leaves the old list in place.
     */
    private void getData() {
        String czbToken = SPUtils.getCzbToken(this);
        otherApiViewModel.getCzbAllInvoice(czbToken, pageNo, pageSize).observe(this, invoice -> {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
                if (invoice.getCode() == 200) {
                    total = invoice.getTotalRow();
                    // The bottom bar holding the summary and confirm button is shown only when the
                    // first page has rows.
                    if (invoice.getResult() != null && invoice.getResult().size() > 0) {
                        show(true);
                    } else {
                        show(false);
                    }
                    // A null result becomes an empty list, so the adapter and its empty-view
                    // wrapper always receive a list and the empty image can appear.
                    if (invoice.getResult() == null) {
                        invoice.setResult(new ArrayList<>());
                    }
                    czbInvoiceAdapter = new CzbInvoiceAdapter(this, invoice.getResult());
                    czbInvoiceAdapter.setOnItemClickListener(onItemClickListener);
                    RecyclerView.LayoutParams buyGasLayoutParams = new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(buyGasLayoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Drawable drawable = getDrawable(R.drawable.empty_fuel_list);
                    imageView.setImageDrawable(drawable);
                    EmptyWrapper mEmptyWrapper = new EmptyWrapper<>(czbInvoiceAdapter);
                    mEmptyWrapper.setEmptyView(imageView);
                    rv.setAdapter(mEmptyWrapper);
                }
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
                if (invoice.getCode() == 200) {
                    if (czbInvoiceAdapter != null) {
                        czbInvoiceAdapter.loadMore(invoice.getResult());
                    }
                } else {
                    pageNo--;
                }
            }
        });
    }

    /**
     * Animates the bottom bar only when its visibility actually changes, so repeated calls with
     * the same value do nothing.
     */
    private void show(boolean show) {
        if (show) {
            if (c.getVisibility() == View.GONE) {
                c.setAnimation(AnimationUtil.moveToViewLocation());
                c.setVisibility(View.VISIBLE);
            }
        } else {
            if (c.getVisibility() == View.VISIBLE) {
                c.setVisibility(View.GONE);
                c.setAnimation(AnimationUtil.moveToViewBottom());
            }
        }
    }
}
