/*
 * Shows a paged, searchable list of cars that CarViewModel returns from others, marks each one
 * with setOthers(true), and lets the user open a car's details or choose it as the default.
 * onCreateView binds views, injects the view model, registers on EventBus, then calls initUI,
 * initListener and initViewModel in that order, so carAdapter exists before the observer and
 * notifyCar use it and autoRefresh can fire the refresh listener. Refresh and search reset pageNo
 * to 1, load-more advances it, and the observer appends or replaces rows. Choosing a car saves its
 * id, sets or clears the default device, and may close the activity.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShareCarFragment extends BaseFragment implements View.OnClickListener, InitInterface {

    /**
     * Page last requested, starting at 1; each request asks for pageSize (15) rows.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_nomessage)
    ImageView ivNomessage;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ClickImageView ivSearch;

    /**
     * Rows currently shown: replaced on refresh or search, extended on load-more, and passed to
     * notifyItem to re-mark the default car.
     */
    List<Car> carList;

    private CarAdapter carAdapter;

    CarAdapter.OnClickListener clickListener;

    @Inject
    CarViewModel carViewModel;

    private GarageActivity garageActivity;

    /**
     * Primitive boolean, so it stays false when no arguments exist; when true, choosing a car
     * finishes the activity.
     */
    private boolean back;

    /**
     * Saves back under "back" in the arguments, which onCreateView reads.
     */
    public static MyShareCarFragment newInstance(Boolean back) {
        MyShareCarFragment myShareCarFragment = new MyShareCarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("back", back);
        myShareCarFragment.setArguments(bundle);
        return myShareCarFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_share_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be a GarageActivity; it feeds AppModule and receives setDot calls.
        garageActivity = (GarageActivity) getActivity();
        DaggerAppComponent.builder()
                .appModule(new AppModule(garageActivity))
                .build()
                .inject(this);
        // greenrobot EventBus throws on registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        carList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            back = bundle.getBoolean("back");
        }
        initUI();
        initListener();
        initViewModel();
        return view;
    }

    /**
     * For code-7 messages whose data is not 1, the value this fragment's onCheck passes to
     * postChangeCar, it re-marks the default car in the current carList.
     */
    @Subscribe
    public void notifyCar(EventBusMessage<Integer> eventBusMessage) {
        if (eventBusMessage.getCode() == 7) {
            int num = eventBusMessage.getData();
            if (num != 1) {
                carAdapter.notifyItem(carList, getCarDefault());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // A search restarts at page 1.
                pageNo = 1;
                findCar(pageNo, pageSize);
                break;
        }
    }

    /**
     * Enables refresh and load-more, sets the empty-garage image, and adds a CustomDecoration
     * built from three 15dp values converted to pixels.
     */
    @Override
    public void initUI() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);

        ivNomessage.setImageDrawable(getResources().getDrawable(R.drawable.empty_garage));

        rv.setLayoutManager(new LinearLayoutManager(getContext()));//设置 RecyclerView 布局
        rv.addItemDecoration(new CustomDecoration(0, Tool.dip2px(getActivity(), 15),
                Tool.dip2px(getActivity(), 15), Tool.dip2px(getActivity(), 15)));
        //设置item间分隔符
        rv.getItemAnimator().setChangeDuration(0);
    }

    /**
     * Replaces carList with a new empty list.
     */
    @Override
    public void initData() {
        carList = new ArrayList<>();
    }

    /**
     * Unlike the instead-car list, no earlier observers are removed before this one is added.
     */
    @Override
    public void initViewModel() {
        carViewModel.getOtherCarByTagResult().observe(this,
                new Observer<BaseRespose<List<Car>>>() {
                    @Override
                    public void onChanged(@Nullable BaseRespose<List<Car>> respose) {
                        // Cars from a code-0 response are flagged as others' cars; any other code
                        // leaves list empty, which counts as an empty page or refresh.
                        List<Car> list = new ArrayList<>();
                        if (respose.getCode() == 0) {
                            for (Car car : respose.getData()) {
                                car.setOthers(true);
                                list.add(car);
                            }
                        }
                        // A result is handled as a load-more or else as a refresh. A refresh (or
                        // a search) replaces carList with the new list object and rebuilds the
                        // adapter through notifyData from a copy, so a load-more adds its page once.
                        if (!smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishRefresh();
                            carList = list;
                            carAdapter.notifyData(new ArrayList<>(carList), getCarDefault());
                        } else if (smartRefreshLayout.isLoading()) {
                            carList.addAll(list);
                            smartRefreshLayout.finishLoadmore();
                            // The page counter steps back when this page came back empty.
                            if (list.size() == 0) {
                                pageNo--;
                            }
                            carAdapter.loadItem(list);
                        }
                        // The empty-garage image shows whenever carList ends up empty.
                        if (carList.size() > 0) {
                            ivNomessage.setVisibility(View.GONE);
                        } else {
                            ivNomessage.setVisibility(View.VISIBLE);
                        }
                    }
                });
        smartRefreshLayout.autoRefresh();//自动刷新
    }

    @Override
    public void initListener() {
        // Tapping a row opens CarInfomationActivity with the car serialized to JSON by Gson under
        // "carJson", using request code 0.
        clickListener = new CarAdapter.OnClickListener() {
            @Override
            public void onItemClick(Car car, int position) {
                Intent intent = new Intent(getActivity(), CarInfomationActivity.class);
                intent.putExtra("carJson", new Gson().toJson(car));
                startActivityForResult(intent, 0);
            }

            // Sets the activity's dot to 1, replaces the user's saved instead-car id with this
            // car's id under the username-prefixed "carId" key, makes it the default, posts a
            // change with 1, and redraws the marks.
            @Override
            public void onCheck(Car car, int position) {
                garageActivity.setDot(1);
                SPUtils.remove(getContext(), getMyAppliaction().getUserDatas().getUsername() + "insteadCarId");
                SPUtils.put(getContext(), getMyAppliaction().getUserDatas().getUsername()
                        + "carId", String.valueOf(car.getId()));
                SPUtils.remove(getContext(), getMyAppliaction().getUserDatas().getUsername() + "insteadCarId");
                setCarDefault(car);
                EventMessageUtil.postChangeCar(1);
                carAdapter.notifyItem(carList, getCarDefault());
                // The default device follows the car: a Device carrying only defaultProductId as
                // its id, or null when the car has none.
                if (car.getDefaultProductId() != null) {
                    Device device = new Device();
                    device.setId(car.getDefaultProductId());
                    setDeviceDefault(device);
                } else {
                    setDeviceDefault(null);
                }
                if (back) {
                    getActivity().finish();
                }
            }
        };

        ivSearch.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and the observer then replaces carList.
                pageNo = 1;
                findCar(pageNo, pageSize);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances before requesting; an empty page makes the observer step back, so 2
                // becomes 3 and returns to 2.
                pageNo++;
                findCar(pageNo, pageSize);
            }
        });

        // Created after clickListener exists so the adapter gets real callbacks.
        carAdapter = new CarAdapter(clickListener);
        rv.setAdapter(carAdapter);
    }

    /**
     * Blank search text, as judged by Tool.isEmpty after trimming, becomes a null tag; results
     * come back through the getOtherCarByTagResult observer.
     */
    public void findCar(int pageNo, int pageSize) {
        String tag = etSearch.getText().toString().trim();
        tag = Tool.isEmpty(tag) ? null : tag;
        carViewModel.getCarFromOthersByTag(tag, pageNo, pageSize);
    }
}
