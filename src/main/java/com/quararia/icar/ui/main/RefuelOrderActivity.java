/*
 * Shows the user's refuel orders in a paged, pull-to-refresh list, with totals for litres, amount
 * paid and discount, and opens the invoice screen once a token has been fetched. initView sets the
 * layout, binds the views, injects the view model, and then runs setup. initViewModel starts a
 * refresh, which loads page 1 through getData. Later pulls load further pages until the server's
 * row total is reached. getData's single observer uses the refresh layout's current state to
 * decide whether a response replaces the list and totals or is appended to it. pageNo, total and
 * gasOrderAdapter are shared between the listeners and that observer.
 */
package com.quararia.icar.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;
import com.quararia.icar.adapter.GasOrderAdapter;
import com.quararia.icar.model.CzbOrder;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.inject.Inject;

public class RefuelOrderActivity extends BaseActivity implements InitInterface {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_total_discount)
    TextView tvTotalDiscount;

    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @BindView(R.id.tv_total_oil)
    TextView tvTotalOil;

    /**
     * One-based page sent with each order request. It is reset to 1 on refresh and increased
     * before a load-more request. If that request comes back with a non-200 code, it is decreased
     * again.
     */
    private int pageNo = 1;

    /**
     * Rows asked for per request. Only the orders in the page-1 response feed the three totals.
     */
    private int pageSize = 100;

    /**
     * totalRow from the last 200 response. The load-more listener compares it with the adapter's
     * item count to decide whether another page exists.
     */
    private int total;

    /**
     * Stays null until the first successful response, and a new one is built on every refresh.
     */
    private GasOrderAdapter gasOrderAdapter;

    /**
     * Filled by getDigger().inject in initView. That must happen before initViewModel, because the
     * refresh it starts reaches getData, which uses this field.
     */
    @Inject
    OtherApiViewModel otherApiViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refuel_order);
        // Binding must follow setContentView, so that the views looked up by id already exist in
        // the window.
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        // The right-hand text view of the title bar is made visible and used as the invoice
        // button, whose click handler is set in initListener.
        initTitleBar(true, true, "加油订单");
        getTvRight().setVisibility(View.VISIBLE);
        getTvRight().setText("开发票");
        rv.setLayoutManager(new LinearLayoutManager(RefuelOrderActivity.this));
        // Spacing values are given in dp and converted to pixels through Tool.dip2px before the
        // decoration is built.
        rv.addItemDecoration(new CustomDecoration(
                Tool.dip2px(RefuelOrderActivity.this, 5),
                Tool.dip2px(RefuelOrderActivity.this, 5),
                Tool.dip2px(RefuelOrderActivity.this, 10),
                Tool.dip2px(RefuelOrderActivity.this, 10)));
    }

    @Override
    public void initViewModel() {
        // Fires the refresh listener, which is the only first fetch because initData does nothing.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Example: with total 250 and 200 rows loaded, 250 > 200, so page 3 is requested. With
            // total 200 and 200 rows, the spinner just stops. While the adapter is still null, a
            // request is always made.
            if (gasOrderAdapter != null && total <= gasOrderAdapter.getItemCount()) {
                smartRefreshLayout.finishLoadmore();
            } else {
                pageNo++;
                getData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            getData();
        });
        getTvRight().setOnClickListener(view -> {
            // The button is disabled until the token response arrives, so repeated taps send only
            // one request. It is enabled again on any response, including a non-200 one.
            getTvRight().setClickable(false);
            otherApiViewModel.getCzbToken(getMyAppliaction().getUserDatas().getUsername()).observe(this, token -> {
                getTvRight().setClickable(true);
                if (token.getCode() == 200) {
                    // The token is stored before the invoice screen opens, and getData reads its
                    // token back from the same SPUtils store.
                    SPUtils.putCzbToken(RefuelOrderActivity.this, token.getResult().getToken());
                    startActivity(new Intent(view.getContext(), InvoiceActivity.class));
                }
            });

        });
    }

    private void getData() {
        // Each call adds its own observer. The response is routed only by isLoading or
        // isRefreshing, so getData is only useful while one of those states is active.
        otherApiViewModel.getCzbOrder(SPUtils.getCzbToken(RefuelOrderActivity.this), getMyAppliaction().getUserDatas().getUsername(), pageNo, pageSize).observe(this, order -> {
            if (order.getCode() == 200) {
                total = order.getTotalRow();
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                    // A load-more response with a null result stops the spinner and leaves the
                    // list unchanged.
                    if (order.getResult() == null) return;
                    if (gasOrderAdapter != null) {
                        gasOrderAdapter.loadMore(order.getResult());
                    } else {
                        // If no adapter exists yet, the appended page becomes the whole list, set
                        // directly without the empty-view wrapper.
                        gasOrderAdapter = new GasOrderAdapter(RefuelOrderActivity.this, order.getResult());
                        rv.setAdapter(gasOrderAdapter);
                    }
                }
                if (smartRefreshLayout.isRefreshing()) {
                    // Sums are kept in BigDecimal and turned into double only for display.
                    // Example: discounts 1.5 and 2 give 3.5, shown as "¥3.5".
                    BigDecimal decimalL = new BigDecimal("0"), decimalMoney = new BigDecimal("0"), decimalDiscount = new BigDecimal("0");
                    if (order.getResult() != null) {
                        for (CzbOrder.Order o : order.getResult()) {
                            decimalL = decimalL.add(new BigDecimal(o.getLitre()));
                            decimalMoney = decimalMoney.add(new BigDecimal(o.getAmountPay()));
                            decimalDiscount = decimalDiscount.add(new BigDecimal(o.getAmountDiscounts()));
                        }
                    } else {
                        // A null result becomes an empty list, so the new adapter has zero items,
                        // the empty view shows, and the totals stay 0.0.
                        order.setResult(new ArrayList<>());
                    }
                    tvTotalDiscount.setText("¥" + decimalDiscount.doubleValue());
                    tvTotalMoney.setText("¥" + decimalMoney.doubleValue());
                    tvTotalOil.setText(decimalL.doubleValue() + "L");
                    smartRefreshLayout.finishRefresh();
                    gasOrderAdapter = new GasOrderAdapter(RefuelOrderActivity.this, order.getResult());
                    // MATCH_PARENT in both directions lets the empty image fill the RecyclerView,
                    // and CENTER_INSIDE keeps the picture unscaled up.
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.MATCH_PARENT);
                    ImageView emptyView = new ImageView(this);
                    emptyView.setLayoutParams(params);
                    emptyView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    emptyView.setImageDrawable(getDrawable(R.drawable.empty_fuel_list));
                    // The wrapper shows emptyView in place of rows whenever the wrapped adapter
                    // has no items.
                    EmptyWrapper warpper = new EmptyWrapper(gasOrderAdapter);
                    warpper.setEmptyView(emptyView);
                    rv.setAdapter(warpper);
                }
            } else {
                if (smartRefreshLayout.isLoading()) {
                    // Undoes the earlier pageNo++, so the next pull asks for the same page again.
                    pageNo--;
                    smartRefreshLayout.finishLoadmore();
                }
                if (smartRefreshLayout.isRefreshing()) {
                    // A failed refresh only stops the spinner, and the current list and totals
                    // stay as they were.
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }
}
