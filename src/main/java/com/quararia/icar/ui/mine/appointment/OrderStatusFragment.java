/*
 * Shows one order status as two lists that share one pull-to-refresh layout. rv holds
 * MaintainOrder rows from CarViewModel, rv1 holds InsteadCarOrder rows from UserViewModel, and the
 * field type decides which list is shown and fetched. onCreateView sets things up in a fixed
 * order: EventBus registration, view binding, injection, initUI, initListener, initViewModel. Each
 * refresh or load-more asks the chosen view model for a page, and that view model's LiveData
 * observer fills the adapter and closes the indicator. EventBus messages can switch type or start
 * a refresh.
 */
package com.quararia.icar.ui.mine.appointment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quararia.icar.R;
import com.quararia.icar.adapter.MaintainOrderAdapter;
import com.quararia.icar.adapter.OrderAdapter;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.MaintainOrder;
import com.quararia.icar.model.PageResponse;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.insteadcar.EvaluationActivity;
import com.quararia.icar.util.GridItemDecoration;
import com.quararia.icar.util.SystemIntentUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderStatusFragment extends BaseFragment implements InitInterface {
    /**
     * Maintenance-order list, bound by the view binding; it is visible only while type equals
     * "维保预约".
     */
    RecyclerView rv;
    RecyclerView rv1;
    SmartRefreshLayout smartRefreshLayout;
    @Inject
    UserViewModel userViewModel;
    @Inject
    CarViewModel carViewModel;
    private String status;
    private OrderAdapter orderAdapter;
    private MaintainOrderAdapter maintainOrderAdapter;
    /**
     * Maintenance page last requested: refresh resets it to 1, load-more raises it, and an empty
     * load-more answer lowers it back.
     */
    private int pageNo = 1;
    /**
     * Refresh sets this to the current row count, so a refresh reloads every row already shown;
     * for example, 30 rows on screen means page 1 is asked for with size 30.
     */
    private int pageSize = 15;
    /**
     * Page number of the last booking-order answer; a load-more answer with the same page is
     * dropped.
     */
    private int lastPage;
    /**
     * Kept so the permission result handler can dial the same number again.
     */
    private String mPhone;
    /**
     * Row of the order last opened for evaluation from the list's own button.
     */
    private int mPosition;
    /**
     * Selects the list: "维保预約" means the maintenance list, and any other value means the booking
     * list. A code 10 message replaces it.
     */
    private String type = "维保预约";


    /**
     * The status must parse as an int, because the maintenance requests pass it through
     * Integer.parseInt; any other value throws NumberFormatException on the first refresh.
     */
    public static OrderStatusFragment newInstance(String status) {

        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_status, container, false);
        // The view can be created again for the same fragment instance, and EventBus throws if an
        // already registered subscriber registers a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        // Injection must come before initViewModel, which dereferences both view models.
        getDigger().inject(this);
        status = getArguments().getString("status");
        initUI();
        initListener();
        initViewModel();
        return view;
    }

    @Override
    public void initUI() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new GridItemDecoration(15));
        maintainOrderAdapter = new MaintainOrderAdapter();
        rv.setAdapter(maintainOrderAdapter);

        rv1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv1.addItemDecoration(new GridItemDecoration(15));
        orderAdapter = new OrderAdapter();
        rv1.setAdapter(orderAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe
    public void event(EventBusMessage<String> message) {
        // Code 5 (a rating) reloads the status "3" and "0" lists, code 11 (a cancel) the status "2"
        // list: both may come from the details screen, which sets no mPosition. Code 10 switches
        // type and reloads.
        if (message.getCode() == 5) {
            if (status.equals("3") || status.equals("0")) {
                smartRefreshLayout.autoRefresh();
            }
        } else if (message.getCode() == 10) {
            // The message data is stored as given; the refresh that follows shows and fetches the
            // list that the new value selects.
            type = message.getData();
            smartRefreshLayout.autoRefresh();
        } else if (message.getCode() == 11) {
            if (status.equals("2")) {
                smartRefreshLayout.autoRefresh();
            }
        }

    }

    @Override
    public void initViewModel() {
        // initViewModel can run again when the view is recreated. Removing the old observers first
        // stops two observers from filling the same adapter twice for each answer.
        userViewModel.getBookingOrderListResult().removeObservers(this);
        carViewModel.getMaintainOrderListResult().removeObservers(this);
        userViewModel.getBookingOrderListResult().observe(this, new Observer<PageResponse<InsteadCarOrder>>() {
            @Override
            public void onChanged(PageResponse<InsteadCarOrder> insteadCarOrderPageResponse) {
                // The refresh spinner is closed for every answer code, so a failed refresh does
                // not spin forever.
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                if (insteadCarOrderPageResponse.getCode() == 10000) {
                    // A page-1 answer goes through addData. A later page is added with loadItem
                    // only while a load-more is running.
                    if (insteadCarOrderPageResponse.getPage() == 1) {
                        orderAdapter.addData(insteadCarOrderPageResponse.getData());
                        lastPage = insteadCarOrderPageResponse.getPage();
                        } else {
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadmore();
                            // For example, with lastPage 2, a load-more asks for page 3; the
                            // page-3 answer is appended and lastPage becomes 3, and a second
                            // page-3 answer is ignored here.
                            if (insteadCarOrderPageResponse.getPage() == lastPage) {
                                return;
                            }
                            orderAdapter.loadItem(insteadCarOrderPageResponse.getData());
                        }
                        lastPage = insteadCarOrderPageResponse.getPage();

                    }
                } else if (insteadCarOrderPageResponse.getCode() == 10001) {
                    if (smartRefreshLayout.isLoading()) {
                        smartRefreshLayout.finishLoadmore();
                    }
                    orderAdapter.addData(new ArrayList<InsteadCarOrder>());
                }
            }
        });
        carViewModel.getMaintainOrderListResult().observe(this, new Observer<BaseRespose<List<MaintainOrder>>>() {
            @Override
            public void onChanged(BaseRespose<List<MaintainOrder>> listBaseRespose) {
                // The branch is chosen by the layout's current state, not by the answer. Rows are
                // used only when the code is 0.
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                    if (listBaseRespose.getCode() == 0) {
                        maintainOrderAdapter.addData(listBaseRespose.getData());

                    }

                }
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                    // An empty page undoes the load-more increment. For example, if pageNo 3 comes
                    // back empty, pageNo returns to 2 and the next load-more asks for 3 again.
                    if (listBaseRespose.getData() == null || listBaseRespose.getData().size() == 0) {
                        pageNo--;
                    }
                    if (listBaseRespose.getCode() == 0) {
                        maintainOrderAdapter.loadItem(listBaseRespose.getData());
                    }

                }
            }
        });
        // This calls the refresh listener set in initListener, which sends the first request;
        // without it the lists stay empty until the user pulls.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void initListener() {
        orderAdapter.setOnButtomClickListener(new OrderAdapter.OnButtomClickListener() {

            @Override
            public void onContact(InsteadCarOrder insteadCarOrder) {
                mPhone = insteadCarOrder.getCarShop().getPhone();
                // mPhone is stored before the call so the permission result handler can reuse it.
                SystemIntentUtils.call(OrderStatusFragment.this, mPhone);
            }

            @Override
            public void onEvaluate(InsteadCarOrder insteadCarOrder, int position) {
                Intent intent = new Intent(getActivity(), EvaluationActivity.class);
                mPosition = position;
                // The booking order travels as JSON under "insteadCarOrder"; the maintenance
                // handler uses the key "maintainOrder" instead.
                intent.putExtra("insteadCarOrder", new Gson().toJson(insteadCarOrder));
                startActivity(intent);
            }
        });
        maintainOrderAdapter.setOnButtomClickListener(new MaintainOrderAdapter.OnButtomClickListener() {
            @Override
            public void onContact(MaintainOrder maintainOrder) {
                   mPhone = maintainOrder.getPhone();
                SystemIntentUtils.call(OrderStatusFragment.this, mPhone);
            }

            @Override
            public void onEvaluate(MaintainOrder maintainOrder, int position) {
                Intent intent = new Intent(getActivity(), EvaluationActivity.class);
                mPosition = position;
                intent.putExtra("maintainOrder", new Gson().toJson(maintainOrder));
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (type.equals("维保预约")) {
                    pageNo++;
                    // Maintenance pages are counted here with pageNo. The booking branch instead
                    // works out the next page from the last answer's page number plus one.
                    carViewModel.getMaintainOrderList(pageNo, pageSize, Integer.parseInt(status));

                } else {
                    // Before any booking answer there is no page to continue from, so the
                    // indicator is closed and nothing is requested.
                    if (userViewModel.getBookingOrderListResult().getValue() == null) {
                        smartRefreshLayout.finishLoadmore();
                        return;
                    }
                    userViewModel.getBookingOrder(getMyAppliaction().getShopToken(), status, userViewModel.getBookingOrderListResult().getValue().getPage() + 1, pageSize);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Shows the list for the current type and hides the other. It then restarts at
                // page 1, with a size equal to the rows shown, or 15 when there are none; for
                // example, 45 rows gives page 1 with size 45.
                if (type.equals("维保预约")) {
                    rv.setVisibility(View.VISIBLE);
                    rv1.setVisibility(View.GONE);
                    pageNo = 1;
                    if (maintainOrderAdapter != null && maintainOrderAdapter.getItemCount() > 0) {
                        pageSize = maintainOrderAdapter.getItemCount();
                    } else {
                        pageSize = 15;
                    }
                    carViewModel.getMaintainOrderList(pageNo, pageSize, Integer.parseInt(status));
                } else {
                    rv.setVisibility(View.GONE);
                    rv1.setVisibility(View.VISIBLE);
                    pageNo = 1;
                    if (orderAdapter != null && orderAdapter.getItemCount() > 0) {
                        pageSize = orderAdapter.getItemCount();
                    } else {
                        pageSize = 15;
                    }
                    userViewModel.getBookingOrder(getMyAppliaction().getShopToken(), status, pageNo, pageSize);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11007 is handled. If the permission is granted it dials the stored
        // mPhone again; if it is refused or the result is empty, a short toast is shown.
        if (requestCode == 11007) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SystemIntentUtils.call(this, mPhone);
            } else {
                ToastUtils.Tshort(getContext(), "请至权限中心打开本应用的电话权限");
            }
        }
    }

}
