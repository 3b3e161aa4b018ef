/*
 * Shows a paged, searchable list of cars built from CarViewModel's instead-car results, wrapping
 * each InsteadCar in a Car for CarAdapter, and lets the user pick one as the default car.
 * onCreateView binds the views, registers on EventBus and injects the view model, then runs
 * initUI, initListener and initViewModel in that order. That order matters because initListener
 * creates carAdapter, which the observer and notifyCar use, and initViewModel ends with
 * autoRefresh, which fires the refresh listener for page 1. Refresh and search reset pageNo,
 * load-more advances it, and the one observer appends or replaces rows depending on whether the
 * layout is loading.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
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
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.InsteadCar;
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

public class MyInsteadCarFragment extends BaseFragment implements android.view.View.OnClickListener,
        InitInterface {

    /**
     * Created in initListener; both the observer and notifyCar dereference it, so it must exist
     * before either can run.
     */
    private CarAdapter carAdapter;

    /**
     * Rows currently shown: replaced by a refresh result, extended by a load-more result, and
     * passed to notifyItem to re-mark the default car.
     */
    private List<Car> carList;

    /**
     * Page last requested, starting at 1; each request asks for pageSize (15) rows.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    @Inject
    CarViewModel carViewModel;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_nomessage)
    ImageView ivNomessage;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ClickImageView ivSearch;

    /**
     * Set from the "back" argument; when true, choosing a car finishes the hosting activity.
     */
    private Boolean back;

    private GarageActivity garageActivity;

    /**
     * Puts back into the fragment arguments under "back", where onCreateView reads it after the
     * fragment is created or recreated.
     */
    public static MyInsteadCarFragment newInstance(Boolean back) {
        MyInsteadCarFragment fragment = new MyInsteadCarFragment();
        Bundle args = new Bundle();
        args.putBoolean("back", back);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Handles EventBus messages with code 7; unless the data is 2, which is the value onCheck here
     * passes to postChangeCar, it re-marks the default car across carList using getCarDefault.
     */
    @Subscribe
    public void notifyCar(EventBusMessage<Integer> eventBusMessage) {
        if (eventBusMessage.getCode() == 7) {
            int num = eventBusMessage.getData();
            if (num != 2) {
                carAdapter.notifyItem(carList, getCarDefault());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_instead_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host is cast to GarageActivity; it feeds AppModule below and receives setDot calls
        // in onCheck.
        garageActivity = (GarageActivity) getActivity();
        carList = new ArrayList<>();
        // greenrobot EventBus throws when the same subscriber registers twice, so a recreated view
        // must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fills carViewModel, which initViewModel and findCar need, so this must run before them.
        DaggerAppComponent.builder()
                .appModule(new AppModule(garageActivity))
                .build()
                .inject(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            back = bundle.getBoolean("back");
        }
        initUI();
        initListener();
        initViewModel();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // Searches page 1 and resets pageNo so later load-more continues from there.
                pageNo = 1;
                findCar(pageNo, pageSize);
                break;
        }
    }

    /**
     * Turns on pull-to-refresh and load-more, sets the empty-garage image, and adds a
     * CustomDecoration built from three 15dp values converted to pixels.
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
     * Dropping this fragment's existing observers first keeps a recreated view from stacking a
     * second observer on the same LiveData.
     */
    @Override
    public void initViewModel() {
        carViewModel.getInsteadCarListResult().removeObservers(this);
        carViewModel.getInsteadCarListResult().observe(this, new Observer<BaseRespose<List<InsteadCar>>>() {
                    @Override
                    public void onChanged(@Nullable BaseRespose<List<InsteadCar>> respose) {
                        // A non-zero code or an empty data list leaves newlist empty, which is
                        // then handled as an empty page or an empty refresh; with code 0 and 3
                        // InsteadCars, newlist gets 3 Cars, each wrapping one.
                        List<Car> newlist = new ArrayList<>();
                        if (respose.getCode() == 0) {
                            if (respose.getData().size() > 0) {
                                for (InsteadCar insteadCar : respose.getData()) {
                                    Car car = new Car();
                                    car.setInsteadCar(insteadCar);
                                    newlist.add(car);
                                }
                            }
                        }
                        // isLoading is true only while a load-more is pending, so this branch
                        // answers onLoadmore and the other branch answers refresh or search.
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadmore();
                            // The page counter steps back when the new page is empty, so the next
                            // load-more requests the same page again.
                            if (newlist.size() == 0) {
                                pageNo--;
                            }
                            carList.addAll(newlist);
                            carAdapter.loadItem(newlist);
                        } else {
                            // A refresh (or search) result replaces carList with the new list
                            // object, and the adapter is rebuilt from a copy of it with the current
                            // default car (a shorter list must drop rows).
                            smartRefreshLayout.finishRefresh();
                            carList = newlist;
                            carAdapter.notifyData(new ArrayList<>(carList), getCarDefault());
                        }
                        // Shows the empty-garage image whenever no rows remain after this update.
                        if (carList.size() > 0) {
                            ivNomessage.setVisibility(View.GONE);
                        } else {
                            ivNomessage.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
        smartRefreshLayout.autoRefresh();//自动刷新
    }

    /**
     * Callbacks handed to CarAdapter; built in initListener just before the adapter.
     */
    private CarAdapter.OnClickListener onClickListener;

    @Override
    public void initListener() {
        onClickListener = new CarAdapter.OnClickListener() {
            @Override
            public void onItemClick(Car car, int position) {
            }

            // Makes the tapped car the default, sets the activity's dot to 2, redraws the marks,
            // posts a car change with 2, then saves the car's details.
            @Override
            public void onCheck(Car car, int position) {
                setCarDefault(car);
                garageActivity.setDot(2);
                carAdapter.notifyItem(carList, getCarDefault());
                EventMessageUtil.postChangeCar(2);
                // Dbccode, mac and car number go under fixed keys and the id under a key prefixed
                // with the username; removing the username's "carId" key leaves the instead car as
                // this user's saved choice.
                SPUtils.put(getContext(), "insteadCarPwd", car.getInsteadCar().getDbccode());
                SPUtils.put(getContext(), "insteadCarMac", car.getInsteadCar().getMac());
                SPUtils.put(getContext(), "insteadCarNum", car.getInsteadCar().getCarNo());
                SPUtils.put(getContext(), getMyAppliaction().getUserDatas().getUsername() + "insteadCarId", String.valueOf(car.getInsteadCar().getId()));
                SPUtils.remove(getContext(), getMyAppliaction().getUserDatas().getUsername() + "carId");
                if (back) {
                    getActivity().finish();
                }
            }
        };

        ivSearch.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1; the observer then replaces carList.
                pageNo = 1;
                findCar(pageNo, pageSize);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number advances before the request; if that page comes back empty the
                // observer steps it back, so pageNo 3 becomes 4 and returns to 3.
                pageNo++;
                findCar(pageNo, pageSize);
            }
        });

        // The adapter is built here, after onClickListener exists, and attached to the list.
        carAdapter = new CarAdapter(onClickListener);
        rv.setAdapter(carAdapter);
    }

    /**
     * Trims the search text and passes null when Tool.isEmpty reports it empty, so the request
     * carries no tag; results arrive through the getInsteadCarListResult observer, not a return
     * value.
     */
    public void findCar(int pageNo, int pageSize) {
        String tag = etSearch.getText().toString().trim();
        tag = Tool.isEmpty(tag) ? null : tag;
        carViewModel.getInsteadCarListByTag(tag, pageNo, pageSize);
    }
}
