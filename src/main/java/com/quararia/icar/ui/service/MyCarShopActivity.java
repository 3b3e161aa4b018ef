/*
 * Lets the user view and change the dealer shop bound to each of their cars. Cars come from the
 * application cache or from CarViewModel and fill a swipeable banner. The selected page decides
 * which car's shop details fill the text and image views, or shows the search panel when that car
 * has none. Typing in the search box queries shops using a shop token fetched at start, and
 * results fill the list. Tapping a result binds it to the selected car; the details are then shown
 * and stored on that car object. The LiveData observers registered in initViewModel drive all of
 * these updates.
 */
package com.quararia.icar.ui.service;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.adapter.BindCarShopAdapter;
import com.quararia.icar.customview.RecycleHoderView;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.CustomDecoration;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.List;

import javax.inject.Inject;

public class MyCarShopActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    @BindView(R.id.banner_view)
    ConvenientBanner convenientBanner;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_rescue_phone)
    TextView tvRescuePhone;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scroll)
    ScrollView cvCarShop;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_carshopname)
    TextView tvCarShopname;
    private BindCarShopAdapter bindCarShopAdapter;
    @Inject
    CarViewModel carViewModel;
    @Inject
    UserViewModel userViewModel;
    /**
     * Index of the banner page last selected. It starts at 0, so the first car is used until the
     * user swipes, and both the bind call and its result handler read it.
     */
    private int position;
    /**
     * Cars shown in the banner. The bound shop is written into these same objects, so swiping back
     * to a page shows it without reloading.
     */
    private List<Car> carList;
    /**
     * Shop tapped in the search results, kept so the bind result observer can copy its fields when
     * the response arrives. It must be set before bindCarShop is called.
     */
    private InsteadCarOrder.CarShop mCarshop;

    /**
     * Views are bound and dependencies injected before the other init steps, because those steps
     * use the bound views and the view models. initViewModel comes last since it starts the first
     * load.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_car_shop);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "我的4S店");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Passes 15dp, converted to pixels by Tool.dip2px, as the first decoration argument and
        // zero for the other three.
        rv.addItemDecoration(new CustomDecoration(Tool.dip2px(this, 15), 0, 0, 0));
        bindCarShopAdapter = new BindCarShopAdapter();
        rv.setAdapter(bindCarShopAdapter);

    }

    @Override
    public void initData() {

    }

    /**
     * Fills the banner with the given cars and shows the first car's shop, or the search panel if
     * it has none. An empty list returns early and leaves the banner as it was.
     */
    public void init(List<Car> cars) {
        this.carList = cars;
        if (carList.size() == 0) {
            return;
        }
        convenientBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored on the activity so a later bind targets the car on screen; for example,
                // swiping to the third car sets position to 2.
                MyCarShopActivity.this.position = position;
                if (carList.get(position).getFourSShopVo() != null) {
                    // The search panel is hidden when the car already has a shop and shown
                    // otherwise, so searching is offered only for a car without one.
                    if (cvCarShop.getVisibility() == View.VISIBLE) {
                        cvCarShop.setVisibility(View.GONE);
                    }
                    Glide.with(MyCarShopActivity.this).load("https://storage.example/" + carList.get(position).getFourSShopVo().getStorePicture()).into(iv);
                    tvPhone.setText(carList.get(position).getFourSShopVo().getPhone());
                    tvContent.setText(carList.get(position).getFourSShopVo().getDescribe());
                    tvRescuePhone.setText(carList.get(position).getFourSShopVo().getSosPhone());
                    tvCarShopname.setText(carList.get(position).getFourSShopVo().getCompanyName());
                } else {
                    if (cvCarShop.getVisibility() == View.GONE) {
                        cvCarShop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new RecycleHoderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_car_share;
            }
        }, cars).setPageIndicator(new int[]{R.drawable.shape_circle_begin, R.drawable.shape_circle_end});

        // The first page is filled here directly from cars.get(0). Here the ad picture is loaded,
        // while page swipes load the store picture.
        if (cars.get(0).getFourSShopVo() != null) {
            Glide.with(this).load("https://storage.example/" + cars.get(0).getFourSShopVo().getAdPicture()).into(iv);
            tvPhone.setText(cars.get(0).getFourSShopVo().getPhone());
            tvContent.setText(cars.get(0).getFourSShopVo().getDescribe());
            tvRescuePhone.setText(cars.get(0).getFourSShopVo().getSosPhone());
            tvCarShopname.setText(cars.get(0).getFourSShopVo().getCompanyName());
        } else {
            cvCarShop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViewModel() {
        // Stores the shop token in the application object when the response code equals 10000. The
        // search listener and the bind call both read it from there.
        userViewModel.getToken4sResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> listBaseRespose) {
                if (listBaseRespose.getCode() == 10000) {
                    getMyAppliaction().setShopToken(listBaseRespose.getData());
                }
            }
        });
        // Each response with code 10000 appends its shops to the adapter through addData.
        userViewModel.getCarShopListResult().observe(this, new Observer<BaseRespose<List<InsteadCarOrder.CarShop>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<InsteadCarOrder.CarShop>> responseBody) {
                if (responseBody.getCode() == 10000) {
                    bindCarShopAdapter.addData(responseBody.getData());
                }
            }
        });

        // A car list fetched by findCarList goes straight to init.
        carViewModel.getCarListResult().observe(this, new Observer<List<Car>>() {
            @Override
            public void onChanged(@Nullable List<Car> cars) {
                init(cars);
            }
        });
        // On a bind response with code 10000, the tapped shop is copied into a new CarShop,
        // mapping name to companyName and helpPhone to sosPhone. The copy is shown in the detail
        // views and attached to the car at the current page. Any other code shows the response
        // message.
        userViewModel.getBindCarshopResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> responseBody) {
                if (responseBody.getCode() == 10000) {
                    if (cvCarShop.getVisibility() == View.VISIBLE) {
                        cvCarShop.setVisibility(View.GONE);
                    }
                    CarShop carShop = new CarShop();
                    carShop.setAddress(mCarshop.getAddress());
                    carShop.setCompanyName(mCarshop.getName());
                    carShop.setStorePicture(mCarshop.getStorePicture());
                    carShop.setDescribe(mCarshop.getDescribe());
                    carShop.setSosPhone(mCarshop.getHelpPhone());
                    carShop.setPhone(mCarshop.getPhone());
                    Glide.with(MyCarShopActivity.this).load("https://storage.example/" + carShop.getStorePicture()).into(iv);
                    tvPhone.setText(carShop.getPhone());
                    tvContent.setText(carShop.getDescribe());
                    tvRescuePhone.setText(carShop.getSosPhone());
                    tvCarShopname.setText(carShop.getCompanyName());
                    carList.get(position).setFourSShopVo(carShop);
                } else {
                    showMessage(responseBody.getMessage());
                }
            }
        });
        // Loads cars first, then requests a shop token with the user's original token, so
        // searching can work once that token arrives.
        onLoadRetry();
        userViewModel.get4sToken(getMyAppliaction().getUserDatas().getOriginalToken());
    }

    /**
     * Runs checkNet, then uses the application's cached car list when present. Otherwise it asks
     * the view model, whose result reaches init through the car list observer.
     */
    @Override
    public void onLoadRetry() {
        super.onLoadRetry();
        checkNet();
        if (getMyAppliaction().getCarList() != null) {
            init(getMyAppliaction().getCarList());
        } else {
            carViewModel.findCarList();
        }

    }

    @Override
    public void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Without a shop token the typed text is not searched and a token request is sent
                // instead. Only an edit made after the token arrives triggers a search.
                if (getMyAppliaction().getShopToken() == null) {
                    userViewModel.get4sToken(getMyAppliaction().getUserDatas().getOriginalToken());
                    return;
                }
                String sea = etSearch.getText().toString();
                // Empty text, for example after clearing the box, sends no search.
                if (!Tool.isEmpty(sea)) {
                    userViewModel.searchCarShop(getMyAppliaction().getShopToken(), sea);
                }
            }
        });
        bindCarShopAdapter.setOnItemClickListener(new OnItemClickListener<InsteadCarOrder.CarShop>() {
            @Override
            public void onItemClick(InsteadCarOrder.CarShop shop) {
                mCarshop = shop;
                // Binds the tapped shop to the car on the currently selected banner page. The
                // outcome is handled by the getBindCarshopResult observer.
                userViewModel.bindCarShop(getMyAppliaction().getShopToken(), shop.getId(), carList.get(position).getId());
            }
        });

    }
}
