/*
 * Lets the owner of one car turn sharing on or off, grant or revoke two per-share permissions, and
 * add or remove the users the car is shared with. The car arrives as JSON in the fragment
 * arguments. onCreateView binds views, injects the view models, parses the car, sets up views and
 * listeners, then registers LiveData observers and requests the current share list and share
 * settings. Clicks never change a switch image directly: they send a request through CarViewModel,
 * and the matching observer updates the image or reloads data when the result arrives. A slide-in
 * search panel finds a user by an 11-character phone entry and adds them as a share recipient.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.adapter.CarFriendAdapter;
import com.quararia.icar.adapter.FriendAdapter;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.CarShare;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.Share;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.List;

import javax.inject.Inject;

public class CarShareFragment extends BaseFragment implements View.OnClickListener,
        InitInterface {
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
    @Inject
    CarViewModel carViewModel;
    @Inject
    UserViewModel userViewModel;

    /**
     * Lists users found by the phone search. It is created in initUI, so initListener must run
     * after initUI to attach its click listener.
     */
    private CarFriendAdapter carFriendAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Parsed once in initData from the "carJson" argument. Its shared flag is also changed locally
     * by the set-share observer, so the toggle logic in onClick sees the new state.
     */
    private Car car;
    /**
     * Rebuilt from scratch on each share-list result rather than updated in place.
     */
    private FriendAdapter friendAdapter;
    /**
     * The first element of the latest share-settings result. It stays null until that result
     * arrives, and sign and location clicks are ignored while it is null.
     */
    private Share mShare;

    public CarShareFragment() {
    }

    /**
     * Stores the car JSON under the "carJson" key, the same key initData reads back.
     */
    public static CarShareFragment newInstance(String carJson) {
        CarShareFragment fragment = new CarShareFragment();
        Bundle args = new Bundle();
        args.putString("carJson", carJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_share, container, false);

        // The order matters. Views must be bound before initUI touches them, and injection must
        // happen before initViewModel. initData must set car before initUI reads its shared flag.
        unbinder = ButterKnife.bind(this, view);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                showOrHideContainer();
                break;
            case R.id.iv_share:
                // A null or 0 shared flag counts as not shared, so the click asks to share; 1 asks
                // to stop sharing; any other value does nothing. The icon is left alone here and
                // changes only when the set-share observer reports code 0.
                if (car.isShared() == null || car.isShared() == 0) {
                    carViewModel.setCarShare(car.getId());
                } else if (car.isShared() == 1) {
                    carViewModel.setCarNotShare(car.getId());
                }
                break;
            case R.id.iv_sign:
                // 2 = sign permission
                if (mShare != null) {
                    // Sends the inverse of the current permission: on sends 0 and off sends 1. The
                    // permission-result observer then reloads the settings, and that reload
                    // redraws the switch.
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

    /**
     * Dims ll to 0.3 while the search panel is open and restores it to 1 when the panel closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        ll.setAlpha(bgAlpha);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initUI() {
        // The share list is a 5-column grid, while the user search results use a vertical list.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        carFriendAdapter = new CarFriendAdapter();
        rvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUser.setAdapter(carFriendAdapter);
        // Same rule as the share click: a null or 0 flag shows the off image, 1 shows the on
        // image, and any other value leaves the image unset.
        if (car.isShared() == null || car.isShared() == 0) {
            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
        } else if (car.isShared() == 1) {
            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.siwtch_on));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 11006 = read contacts request
        if (requestCode == 11006) {
            // An empty grant array, as when the request is interrupted, is treated the same as a
            // denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showMessage("请至权限中心打开本应用的读取联系人权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with non-null data is handled. The picked contact's URI is read
        // through getPhoneContacts, which returns null when the query yields no row.
        if (requestCode == 0) {
            if (data != null) {
                //获取联系人姓名和手机号
                String[] phoneContacts = getPhoneContacts(data.getData());
                if (phoneContacts != null) {
                    String contactName = phoneContacts[0];//姓名
                    String contactTel = phoneContacts[1];//电话号码

                }

            }
        }
    }


    public void showOrHideContainer() {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the call opens
        // the panel. Opening focuses the search field and raises the soft keyboard, and both
        // branches attach a slide animation after changing visibility.
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            backgroundAlpha(1f);
            container.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            container.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
            inputMethodManager.showSoftInput(etSearch, 0);
            backgroundAlpha(0.3f);
            container.setAnimation(AnimationUtil.moveToViewLocation());

        }
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument string is parsed to a JsonObject and then mapped to Car by Gson;
            // without arguments, car stays null.
            JsonObject object = new JsonParser().parse(arguments.getString("carJson")).getAsJsonObject();
            car = new Gson().fromJson(object, Car.class);
        }
    }

    @Override
    public void initViewModel() {
        // Each LiveData first drops this fragment's earlier observers, so running initViewModel
        // again on the same fragment, for example when its view is recreated, does not stack
        // duplicate callbacks.
        carViewModel.getMyShareResut().removeObservers(this);
        carViewModel.getMyShareResut().observe(this, new Observer<List<CarShare>>() {
            @Override
            public void onChanged(List<CarShare> carShares) {
                // Delete requests use the CarShare id, while the add entry opens the search panel
                // instead of inserting directly.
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
        carViewModel.getCarShareResult().removeObservers(this);
        carViewModel.getCarShareResult().observe(this, new Observer<List<Share>>() {
            @Override
            public void onChanged(List<Share> shares) {
                // Only the first Share is used, and each permission switch shows on or off from
                // its boolean flag.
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
        carViewModel.getSetCarShareResult().removeObservers(this);
        carViewModel.getSetCarShareResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // On code 0 the local shared flag flips (null or 0 becomes 1, and 1 becomes 0) and
                // the icon follows, mirroring the request sent in onClick. Any other code leaves
                // both unchanged.
                if (code == 0) {
                    if (car.isShared() == null || car.isShared() == 0) {
                        car.setShared(1);
                        ivShare.setImageDrawable(getResources().getDrawable(R.drawable.siwtch_on));
                    } else if (car.isShared() == 1) {
                        car.setShared(0);
                        ivShare.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
                    }
                }
            }
        });
        carViewModel.getSetCarSharePemisstionResult().removeObservers(this);
        carViewModel.getSetCarSharePemisstionResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> stringBaseRespose) {
                // On success the settings are requested again, and that result redraws both
                // permission switches; otherwise the server message is shown.
                if (stringBaseRespose.getCode() == 0) {
                    carViewModel.getCarShare(car.getId());
                } else {
                    showMessage(stringBaseRespose.getMsg());
                }
            }
        });
        carViewModel.getDeleteCarShareResult().removeObservers(this);
        carViewModel.getDeleteCarShareResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // After a deletion, the shares for this car are requested again through
                // getCarShareBycarId.
                carViewModel.getCarShareBycarId(car.getId());
            }
        });
        userViewModel.getCustomerListResult().removeObservers(this);
        userViewModel.getCustomerListResult().observe(this, new Observer<BaseRespose<List<Customer>>>() {
            @Override
            public void onChanged(BaseRespose<List<Customer>> listBaseRespose) {
                // Only code 0 results reach the search list; other codes leave the previous
                // results in place.
                if (listBaseRespose.getCode() == 0) {
                    carFriendAdapter.notifiyData(listBaseRespose.getData());
                }
            }
        });
        carViewModel.getInsertCarShareResult().removeObservers(this);
        carViewModel.getInsertCarShareResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // The same reload as after a deletion, run once a user has been added.
                carViewModel.getCarShareBycarId(car.getId());
            }
        });
        // These initial loads run only after all observers are registered.
        carViewModel.getCarShareBycarId(car.getId());
        carViewModel.getCarShare(car.getId());
    }

    @Override
    public void initListener() {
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
                // The lookup fires whenever the trimmed text is exactly 11 characters long. Typing
                // the eleventh character hides the keyboard and searches, while 10 or 12
                // characters do nothing. Replacing a character inside an 11-character entry fires
                // the lookup again.
                String trim = etSearch.getText().toString().trim();
                if (trim.length() == 11) {
                    //隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    //查找用户
                    userViewModel.findCustomerByPhone(trim);
                }
            }
        });
        // Picking a user toggles the panel, closing it when it is open, then inserts a share for
        // that user's phone number and this car.
        carFriendAdapter.setOnItemClickListener(new OnItemClickListener<Customer>() {
            @Override
            public void onItemClick(Customer customer) {
                //收起搜索面板
                showOrHideContainer();
                //添加数据
                carViewModel.insertShare(customer.getPhone(), car.getId());
            }
        });
    }

    /**
     * Queries the URI with all columns and reads the display name and number from the first row
     * into a two-element array. The cursor is closed on both the found path and the empty path.
     * Returns null when the query gives no cursor or no row.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getActivity().getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                //取得联系人姓名
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                contact[0] = cursor.getString(nameFieldColumnIndex);
                //取得电话号码
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                contact[1] = cursor.getString(numberFieldColumnIndex);
                cursor.close();
                return contact;
            }
            cursor.close();
        }
        return null;
    }
}
