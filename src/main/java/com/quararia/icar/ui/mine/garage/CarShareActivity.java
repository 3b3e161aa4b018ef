/*
 * Runs the car sharing screen as a loop of requests and answers. Clicks, banner page changes and
 * search input call the car and user view models, and observers registered once in initViewModel
 * take each answer and update the switches and lists. The selected car, its loaded share record
 * and the car a share toggle was sent for are kept in fields that both the click handler and the
 * observers read. initView must bind views and inject the view models before the UI, listeners and
 * observers are set up. The car list is loaded last, either from the application's cache or from
 * the server.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.quararia.icar.R;
import com.quararia.icar.adapter.CarFriendAdapter;
import com.quararia.icar.adapter.FriendAdapter;
import com.quararia.icar.customview.RecycleHoderView;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.CarShare;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.Share;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Car sharing for the user's own cars: a banner of the cars, and for the car on the current page
 * the share switch, the sign and location permission switches, the people it is shared with and
 * a search panel that finds a customer by phone to share with.
 */
public class CarShareActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    @BindView(R.id.banner_view)
    ConvenientBanner convenientBanner;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Set by the injector in initView and null before that call.
     */
    @Inject
    CarViewModel carViewModel;
    @Inject
    UserViewModel userViewModel;

    private CarFriendAdapter carFriendAdapter;
    private FriendAdapter friendAdapter;
    private InputMethodManager inputMethodManager;
    private List<Car> carList;
    /**
     * The car on the banner's current page; null while the user has no car.
     */
    private Car car;
    /**
     * Permission state of the selected car, taken from the first entry of the last share answer.
     * It is null until that answer arrives, and the sign and location switches do nothing while it
     * is null.
     */
    private Share mShare;
    /**
     * The car the last share on/off request was sent for, so the answer changes that car even if
     * the banner has moved to another page since.
     */
    private Car pendingShareCar;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_share);
        unbinder = ButterKnife.bind(this);
        // Injection must come before initViewModel, which subscribes to the view models. initUI
        // must come before initListener, which sets a listener on the adapter that initUI creates.
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        // Every click, cancel included, is ignored while no car is selected, as when the user has
        // no car.
        if (car == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                showOrHideContainer();
                break;
            case R.id.iv_share:
                pendingShareCar = car;
                // A null flag counts as not shared, and any value other than null, 0 or 1 sends
                // nothing. The local flag only changes when the answer arrives through
                // getSetCarShareResult.
                if (car.isShared() == null || car.isShared() == 0) {
                    carViewModel.setCarShare(car.getId());
                } else if (car.isShared() == 1) {
                    carViewModel.setCarNotShare(car.getId());
                }
                break;
            case R.id.iv_sign:
                // 2 = sign permission
                if (mShare != null) {
                    // The second argument is the opposite of the current state: 0 when the
                    // permission is granted now, 1 when it is not. The answer reloads the share
                    // record rather than flipping the switch locally.
                    if (mShare.isSignPemisstion()) {
                        carViewModel.setShareCarPemisstion(2, 0, car.getId());
                    } else {
                        carViewModel.setShareCarPemisstion(2, 1, car.getId());
                    }
                }
                break;
            case R.id.iv_location:
                // 1 = location permission
                if (mShare != null) {
                    if (mShare.isLocationPemisstion()) {
                        carViewModel.setShareCarPemisstion(1, 0, car.getId());
                    } else {
                        carViewModel.setShareCarPemisstion(1, 1, car.getId());
                    }
                }
                break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "车辆共享");
        // Five columns of people the car is shared with; the adapter for this list is created anew
        // in the share list observer.
        rv.setLayoutManager(new GridLayoutManager(this, 5));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Created here so initListener can set its click listener; it shows the customers found by
        // phone in the search panel.
        carFriendAdapter = new CarFriendAdapter();
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        rvUser.setAdapter(carFriendAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Shows the cars in the banner and selects the first one; with no car only the empty image is
     * shown.
     */
    public void init(List<Car> cars) {
        this.carList = cars;
        // An empty or null list shows only the empty image and leaves car null, so clicks stay
        // ignored.
        if (carList == null || carList.size() == 0) {
            iv.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            return;
        }
        iv.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        convenientBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onPageSelected(int index) {
                // The page index maps straight into carList, the same list that is given to
                // setPages.
                selectCar(carList.get(index));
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
        // Selected directly so the first car's switches and lists load without waiting for a page
        // change.
        selectCar(cars.get(0));
    }

    /**
     * Makes the given car the one the switches and the list act on, and loads its share state.
     */
    private void selectCar(Car selected) {
        car = selected;
        // Clearing mShare and turning both permission switches off keeps the previous car's
        // permissions from showing or being toggled until the new car's answer arrives.
        mShare = null;
        ivSign.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
        ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
        if (car.isShared() == null || car.isShared() == 0) {
            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
        } else if (car.isShared() == 1) {
            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.siwtch_on));
        }
        // The first load is repeated after a share is inserted or deleted; the second is repeated
        // after a permission change.
        carViewModel.getCarShareBycarId(car.getId());
        carViewModel.getCarShare(car.getId());
    }

    /**
     * The main layout is dimmed while the search panel is open.
     */
    public void showOrHideContainer() {
        // Hiding restores full opacity. Showing focuses the search field, opens the keyboard and
        // dims the main layout to 30%.
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            ll.setAlpha(1f);
            container.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            container.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
            inputMethodManager.showSoftInput(etSearch, 0);
            ll.setAlpha(0.3f);
            container.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    @Override
    public void initViewModel() {
        carViewModel.getCarListResult().observe(this, new Observer<List<Car>>() {
            @Override
            public void onChanged(@Nullable List<Car> cars) {
                // Each new car list rebuilds the banner and selects its first car.
                init(cars);
            }
        });
        carViewModel.getMyShareResut().observe(this, new Observer<List<CarShare>>() {
            @Override
            public void onChanged(List<CarShare> carShares) {
                // Each answer gets a new adapter, which replaces the old list instead of updating
                // it. Deleting calls the server with the share's id, and adding opens the search
                // panel.
                friendAdapter = new FriendAdapter(carShares);
                friendAdapter.setOnItemClickListener(new FriendAdapter.OnItemClickListener() {
                    @Override
                    public void onDel(CarShare carShare) {
                        carViewModel.deleteShareCar(carShare.getId());
                    }

                    @Override
                    public void onAdd() {
                        showOrHideContainer();
                    }
                });
                rv.setAdapter(friendAdapter);
            }
        });
        carViewModel.getCarShareResult().observe(this, new Observer<List<Share>>() {
            @Override
            public void onChanged(List<Share> shares) {
                // An empty answer leaves mShare null and both switches off, as selectCar set them.
                if (shares == null || shares.size() == 0) {
                    return;
                }
                // Only the first record is used.
                mShare = shares.get(0);
                if (mShare.isLocationPemisstion()) {
                    ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.siwtch_on));
                } else {
                    ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
                }
                if (mShare.isSignPemisstion()) {
                    ivSign.setImageDrawable(getResources().getDrawable(R.drawable.siwtch_on));
                } else {
                    ivSign.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
                }
            }
        });
        carViewModel.getSetCarShareResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                if (code == 0) {
                    // Falls back to the selected car when no toggle was sent from this screen.
                    // Each success flips that car's flag, but the switch image changes only if it
                    // is still the selected car. For example, toggle car A on and swipe to car B
                    // before the answer: A's flag becomes 1 and B's switch stays as it was. Codes
                    // other than 0 change nothing.
                    Car target = pendingShareCar != null ? pendingShareCar : car;
                    if (target.isShared() == null || target.isShared() == 0) {
                        target.setShared(1);
                        if (target == car) {
                            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.siwtch_on));
                        }
                    } else if (target.isShared() == 1) {
                        target.setShared(0);
                        if (target == car) {
                            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
                        }
                    }
                }
            }
        });
        carViewModel.getSetCarSharePemisstionResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> stringBaseRespose) {
                // On success the permissions of the currently selected car are reloaded. Otherwise
                // the server's message is shown.
                if (stringBaseRespose.getCode() == 0) {
                    carViewModel.getCarShare(car.getId());
                } else {
                    showMessage(stringBaseRespose.getMsg());
                }
            }
        });
        carViewModel.getDeleteCarShareResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // After a delete, the list for the selected car is reloaded; the result text
                // itself is not read.
                carViewModel.getCarShareBycarId(car.getId());
            }
        });
        userViewModel.getCustomerListResult().observe(this, new Observer<BaseRespose<List<Customer>>>() {
            @Override
            public void onChanged(BaseRespose<List<Customer>> listBaseRespose) {
                if (listBaseRespose.getCode() == 0) {
                    // Other codes leave the previous search results in place.
                    carFriendAdapter.notifiyData(listBaseRespose.getData());
                }
            }
        });
        carViewModel.getInsertCarShareResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // The same reload as after a delete, so a new share appears in the list.
                carViewModel.getCarShareBycarId(car.getId());
            }
        });
        // A car list cached on the application is used directly; otherwise it is fetched and the
        // result arrives through getCarListResult.
        if (getMyAppliaction().getCarList() != null) {
            init(getMyAppliaction().getCarList());
        } else {
            carViewModel.findCarList();
        }
    }

    @Override
    public void initListener() {
        // The cancel text closes the search panel through onClick.
        tvCancel.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivSign.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A full 11-digit phone number starts the customer lookup.
                String trim = etSearch.getText().toString().trim();
                if (trim.length() == 11) {
                    // Every edit that leaves exactly 11 characters after trimming, such as
                    // retyping the last digit, starts a new lookup, and the keyboard is hidden
                    // first.
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    userViewModel.findCustomerByPhone(trim);
                }
            }
        });
        carFriendAdapter.setOnItemClickListener(new OnItemClickListener<Customer>() {
            @Override
            public void onItemClick(Customer customer) {
                // Picking a customer closes the panel and shares the selected car with that
                // customer's phone; the insert answer then reloads the list.
                showOrHideContainer();
                carViewModel.insertShare(customer.getPhone(), car.getId());
            }
        });
    }
}
