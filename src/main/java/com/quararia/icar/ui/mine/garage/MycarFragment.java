/*
 * Shows the user's cars in a paged list with pull-to-refresh, load-more and a search box, and lets
 * the user open a car's details or mark one of their own cars as the default. onCreateView binds
 * the views, registers with EventBus and injects the view models. It then runs initData, initUI,
 * initListener and initViewModel in that order: the adapter made in initListener must exist before
 * initViewModel's autoRefresh sends results to it. Every query goes through findCar, and the list
 * observer uses the refresh layout's state to decide whether results replace carList or are added
 * to it. The position field links a tapped or checked row to a later set-default response or
 * details-screen result.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quararia.icar.R;
import com.quararia.icar.adapter.CarAdapter;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.Device;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.EventMessageUtil;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * My car module
 *
 */

public class MycarFragment extends BaseFragment implements View.OnClickListener, InitInterface {

    @BindView(R.id.rv_car)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ClickImageView ivSearch;
    @BindView(R.id.iv_nomessage)
    ImageView ivNomessage;
    @Inject
    CarViewModel carViewModel;
    @Inject
    UserViewModel userViewModel;
    @Inject
    DeviceViewModel deviceViewModel;

    /**
     * Tracks the rows the adapter shows: a refresh or search replaces it, and load-more adds to
     * it. The set-default handler reads it by position.
     */
    private List<Car> carList;
    private CarAdapter carAdapter;
    CarAdapter.OnClickListener clickListener;
    /**
     * Current page for load-more; refresh and search reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Starts at 15, but refresh can enlarge it to the number of rows already shown, and load-more
     * keeps using the enlarged size.
     */
    private int pageSize = 15;
    /**
     * Stays null until a row is tapped or checked; it keeps the index of the last such row for the
     * result handlers.
     */
    private Integer position;
    private GarageActivity garageActivity;
    /**
     * Read from the arguments in initData; when true, any set-default response closes the host
     * activity instead of redrawing the list.
     */
    private boolean back;

    public static MycarFragment newInstance(Boolean b) {
        MycarFragment fragment = new MycarFragment();
        Bundle bundle = new Bundle();
        // Stored under the key "back", which initData reads back.
        bundle.putBoolean("back", b);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycar, container, false);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if a subscriber registers twice, so this guard lets the view be created
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The host must be a GarageActivity or this cast throws; the reference is used later for
        // setDot and for Dagger's AppModule.
        garageActivity = (GarageActivity) getActivity();
        // Injection must come before initViewModel, which uses all of the injected view models.
        DaggerAppComponent.builder()
                .appModule(new AppModule(garageActivity))
                .build()
                .inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            // A search restarts at page 1 with the current pageSize. The refresh layout is neither
            // refreshing nor loading here, so the list observer takes its third branch and
            // replaces the list.
            pageNo = 1;
            findCar(1, pageSize);
        }
    }

    @Override
    public void initUI() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        ivNomessage.setImageDrawable(getResources().getDrawable(R.drawable.empty_garage));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item spacing: 0 plus three edges of 15dp, each converted to pixels for this device.
        recyclerView.addItemDecoration(new CustomDecoration(0, Tool.dip2px(getActivity(), 15), Tool.dip2px(getActivity(), 15), Tool.dip2px(getActivity(), 15)));
        // A zero change duration makes rows redrawn by notifyItem update at once, with no
        // cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
    }

    @Override
    public void initData() {
        // Starts empty so that a load-more before any refresh has a list to add to.
        carList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            back = bundle.getBoolean("back");
        }
    }

    @Subscribe
    public void notifyCar(EventBusMessage<Integer> eventBusMessage) {
        // Acts only on messages with code 7 and nonzero data, and then redraws the rows against
        // the current default car.
        if (eventBusMessage.getCode() == 7 && eventBusMessage.getData() != 0) {
            carAdapter.notifyItem(carList, getCarDefault());
        }
    }

    @Override
    public void initViewModel() {
        //get car list
        carViewModel.getCarListResult().removeObservers(this);
        // Removing earlier observers first keeps observers from stacking up if initViewModel runs
        // again on the same fragment.
        carViewModel.getCarListResult().observe(this, new Observer<List<Car>>() {
            @Override
            public void onChanged(List<Car> cars) {
                // The refresh layout's state picks the case: refreshing replaces the list and
                // updates the empty image, loading adds a page, and neither (a search) replaces
                // the list quietly.
                if (smartRefreshLayout.isRefreshing()) {
                    carList = cars;
                    smartRefreshLayout.finishRefresh();
                    if (carList.size()>0) {
                        ivNomessage.setVisibility(View.GONE);
                    } else {
                        ivNomessage.setVisibility(View.VISIBLE);
                    }
                    // An empty result after refresh sets pageNo back from 1 to 0, so the next
                    // load-more adds 1 and asks for page 1 again.
                    if (cars.size() == 0) pageNo--;
                    // A non-empty adapter whose size differs is given this list itself; otherwise it
                    // gets a copy. Either way every row is redrawn.
                    if (carAdapter.getItemCount() != cars.size() && carAdapter.getItemCount() != 0) {
                        carAdapter.notifyData(cars, getCarDefault());
                    } else {
                        carAdapter.notifyItem(cars, getCarDefault());
                    }
                } else {
                    if (smartRefreshLayout.isLoading()) {
                        // Only the new page goes to the adapter through loadItem, while carList
                        // keeps the whole set.
                        carList.addAll(cars);
                        smartRefreshLayout.finishLoadmore();
                        carAdapter.loadItem(cars);
                    } else {
                        // The search path: this branch leaves the empty image and the refresh
                        // indicator unchanged.
                        carList = cars;
                        if (carAdapter.getItemCount() != cars.size() && carAdapter.getItemCount() != 0) {
                            carAdapter.notifyData(cars, getCarDefault());
                        } else {
                            carAdapter.notifyItem(cars, getCarDefault());
                        }
                    }
                }
            }
        });
        //set default car
        carViewModel.getSetCarDefaultResult().removeObservers(this);
        carViewModel.getSetCarDefaultResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> baseRespose) {
            	// Only a response with code 0 records the car at position as the default. The dot
            	// reset, the two events and the finish-or-redraw step below run for any response
            	// code.
            	if (baseRespose.getCode() == 0) {
	            	setCarDefault(carList.get(position));
	            	setMyCarDefault(carList.get(position));
            	}
                garageActivity.setDot(0);
                EventMessageUtil.postChangeCar(0);
                EventMessageUtil.postRefreshCar();
                // With back set, the screen closes right after the choice; otherwise the rows are
                // redrawn to show the new default.
                if (back) {
                    getActivity().finish();
                } else {
                    carAdapter.notifyItem(carList, getCarDefault());
                }
            }
        });
        deviceViewModel.getDeviceResult().removeObservers(this);
        deviceViewModel.getDeviceResult().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                // Each device result is passed straight to setDeviceDefault.
                setDeviceDefault(device);
            }
        });

        // Runs last so the observers and the refresh listener are in place; the refresh listener
        // calls refresh(), and the result arrives while isRefreshing is true.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //delete car item
        if (requestCode == 0 && resultCode == 1000) {
            if (position != null) {
                carAdapter.remove(position);
            }
        } else if (requestCode == 0) {
            refresh();
        }
    }

    /**
     * Reloads everything shown so far as one page, and at least one page of 15, so a car just added
     * is listed too. For example, after two pages of 15, it requests page 1 with size 30, and later
     * load-more pages also use 30.
     */
    public void refresh() {
        pageNo = 1;
        // When the adapter is null or empty the size falls back to 15, so refresh can run before
        // initListener.
        if (carAdapter!=null && carAdapter.getItemCount()>0) {
            pageSize = Math.max(carAdapter.getItemCount(), 15);
        } else {
            pageSize = 15;
        }
        findCar(1, pageSize);
    }

    @Override
    public void initListener() {

        clickListener = new CarAdapter.OnClickListener() {
            @Override
            public void onItemClick(Car car, int position) {
                Intent intent = new Intent(getActivity(), CarInfomationActivity.class);
                // The car goes to the details screen as JSON under the key "carJson", and position
                // is kept for onActivityResult.
                intent.putExtra("carJson", new Gson().toJson(car));
                MycarFragment.this.position = position;
                getActivity().startActivityForResult(intent, 0);
            }

            @Override
            public void onCheck(Car car, int position) {
                // The user's "insteadCarId" preference is cleared on every check. Only a car that
                // is not isOthers clears "carId", records position and asks the server to make it
                // the default.
                SPUtils.remove(getContext(), getMyAppliaction().getUserDatas().getUsername() + "insteadCarId");
                if (!car.isOthers()) {
                    MycarFragment.this.position = position;
                    SPUtils.remove(getActivity(), getMyAppliaction().getUserDatas().getUsername() + "carId");
                    carViewModel.setDefault(car.getId());
                }
            }
        };
        ivSearch.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request and is not lowered here if the page
                // comes back empty.
                pageNo += 1;
                findCar(pageNo, pageSize);
            }
        });
        // The adapter is created here, so initListener must run before initViewModel, whose
        // observers and autoRefresh use it.
        carAdapter = new CarAdapter(clickListener);
        recyclerView.setAdapter(carAdapter);

    }

    /**
     * Search for your car
     *
     * @param pageNo   page number
     * @param pageSize pagesize
     */

    public void findCar(int pageNo, int pageSize) {
        // The parameters shadow the fields, so this method never changes the field pageNo.
        String searchStr = etSearch.getText().toString().trim();
        // Text that Tool.isEmpty judges empty after trimming is sent as null rather than as an
        // empty string.
        if (Tool.isEmpty(searchStr)) searchStr = null;
        carViewModel.findCarListByTag(searchStr, pageNo, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
