/*
 * Shows the invoice history as a paged list that reloads whenever the screen resumes.
 * Pull-to-refresh resets to page 1, fetches it, and replaces the whole adapter. Load-more asks for
 * the next page and appends it to that adapter. Both gestures go through getData, whose single
 * callback uses the layout's refreshing or loading state to decide between rebuilding and
 * appending. The fields pageNo, total and czbHasInvoiceAdapter carry the paging state between the
 * two listeners and that callback.
 */
package com.quararia.icar.ui.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.icar.R;
import com.quararia.icar.adapter.CzbHasInvoiceAdapter;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

public class InvoiceRecordActivity extends BaseActivity implements InitInterface {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    OtherApiViewModel otherApiViewModel;

    CzbHasInvoiceAdapter czbHasInvoiceAdapter;

    /**
     * Page index starting at 1: refresh sets it back to 1, load-more raises it before a request,
     * and a failed load-more lowers it again.
     */
    int pageNo = 1;
    int pageSize = 15;
    /**
     * Row count reported by the server on the last successful refresh; load-more stops once the
     * adapter already holds this many items.
     */
    int total;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice_record);
        // Injection and view binding must finish before initUI and initListener, which use rv,
        // smartRefreshLayout and otherApiViewModel.
        getDigger().inject(this);
        unbinder = ButterKnife.bind(this);

        initUI();
        initListener();
        initViewModel();
    }

    @Override
    protected void onResume() {
        // Each resume starts a refresh, so the refresh listener resets pageNo to 1 and the first
        // page is fetched again, including when returning from another screen.
        smartRefreshLayout.autoRefresh();
        super.onResume();
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "开票历史");

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new CustomDecoration(Tool.dip2px(this, 5), Tool.dip2px(this, 5), Tool.dip2px(this, 10), Tool.dip2px(this, 10)));
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            getData();
        });

        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // all records already loaded
            if (czbHasInvoiceAdapter != null && total <= czbHasInvoiceAdapter.getItemCount()) {
                smartRefreshLayout.finishLoadmore();
                return;
            }
            // Increment before fetching so the request asks for the next page; with pageSize 15,
            // total 40 and 30 items shown, pageNo goes from 2 to 3 and the last 10 rows are
            // requested.
            pageNo++;
            getData();
        });
    }

    @Override
    public void initData() {

    }

    private void getData() {
        String token = SPUtils.getCzbToken(this);
        // Every call subscribes a new observer, and the response is routed by whichever spinner is
        // active when it arrives.
        otherApiViewModel.getCzbHasInvoice(token, pageNo, pageSize).observe(this, hasInvoice -> {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
                if (hasInvoice.getCode() == 200) {
                    total = hasInvoice.getTotalRow();
                    // A null result becomes an empty list so the adapter always gets a list and
                    // the empty-state image can be shown.
                    if (hasInvoice.getResult() == null) {
                        hasInvoice.setResult(new ArrayList<>());
                    }
                    // A refresh builds a new adapter instead of clearing the old one, which drops
                    // all previously appended pages.
                    czbHasInvoiceAdapter = new CzbHasInvoiceAdapter(this, hasInvoice.getResult());
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.MATCH_PARENT);
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageDrawable(getDrawable(R.drawable.empty_fuel_list));
                    // The wrapper shows the centred image in place of the rows while the wrapped
                    // adapter has no items.
                    EmptyWrapper emptyWrapper = new EmptyWrapper(czbHasInvoiceAdapter);
                    emptyWrapper.setEmptyView(imageView);
                    rv.setAdapter(emptyWrapper);
                }
            }

            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
                if (hasInvoice.getCode() == 200) {
                    // Appends only if a refresh has already created the adapter. A non-200
                    // response stops the spinner and steps pageNo back so the page is asked again.
                    if (czbHasInvoiceAdapter != null)
                        czbHasInvoiceAdapter.loadMore(hasInvoice.getResult());
                } else {
                    pageNo--;
                }
            }
        });
    }
}
