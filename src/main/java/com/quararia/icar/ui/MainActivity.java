/*
 * Hosts the bottom tab bar and swaps five tab fragments inside R.id.container, and also starts
 * device location and a periodic login refresh. initView wires these in a fixed order, ending with
 * tab 0 and then location. Every tab change goes through onClick, from a tap or from goTo's
 * performClick; onClick recolors the bar and calls switchSubFragment, which keeps the shown
 * fragment in current and caches the others by simple class name. Location fixes, login results
 * and shop data arrive through callbacks and LiveData observers and are written to the application
 * or the view models.
 */
package com.quararia.icar.ui;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.UmengToken;
import com.quararia.icar.model.WxAccessInfo;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.home.CarMapFragment;
import com.quararia.icar.ui.home.HomeFragment;
import com.quararia.icar.ui.insteadcar.InsteadCarFragment;
import com.quararia.icar.ui.main.GasStationActivity;
import com.quararia.icar.ui.main.MainFragment;
import com.quararia.icar.ui.mine.MineFragment;
import com.quararia.icar.ui.service.ServiceFragment;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.CloseActivityClass;
import com.quararia.icar.util.RxTimer;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements InitInterface, View.OnClickListener {

    /**
     * Tab containers and the bar's root layout, assigned by ButterKnife.bind in initView; they are
     * null before that call.
     */
    RelativeLayout rlIndex;
    RelativeLayout rlService;
    ConstraintLayout rlCar;
    RelativeLayout rlInsteadcar;
    RelativeLayout rlMine;
    ConstraintLayout constraintLayout;

    /**
     * Set during injection in initView, before initViewModel and updateToken use them.
     */
    @Inject
    UserViewModel userViewModel;
    @Inject
    CarViewModel carViewModel;

    /**
     * Fragment currently visible in the container; null until the first tab is opened, and
     * switchFragment hides it before showing another.
     */
    private Fragment current;
    /**
     * Tab fragments keyed by their simple class name, so each tab is created at most once and
     * afterwards only shown or hidden.
     */
    private Map<String, Fragment> fragments;
    /**
     * Tab icons and labels collected from constraintLayout in initData; onClick indexes imageViews
     * 0 to 4 in the order Tool.getAllChildViews returns them.
     */
    private List<RoundedImageView> imageViews;
    private List<TextView> textViews;
    /**
     * Shop logo path from the car shop result, or null; onClick uses it for the car tab icon.
     */
    private String logo;
    /**
     * Set through setGoRefuel when a gas station screen should open once location permission is
     * granted.
     */
    private boolean goRefuel;
    /**
     * Timer that repeats getToken; cancelled in onDestroy.
     */
    private RxTimer rxTimer;
    private long firstTime = 0L;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the tab views in it.
        setContentView(R.layout.activity_bottom_navigation);
        CloseActivityClass.addActivity(this);
        unbinder = ButterKnife.bind(this);
        // Injection sets userViewModel and carViewModel, which the calls below need.
        getDigger().inject(this);
        EventBus.getDefault().register(this);
        fragments = new HashMap<>();
        // initData needs constraintLayout from the bind above.
        initData();
        // Creates myListener, which initLocationClient registers at the end of this method, so
        // initUI must stay before it.
        initUI();
        initListener();
        initViewModel();
        updateToken();
        // goTo works through performClick, so it needs the listeners from initListener and the
        // icons from initData; opening tab 0 also creates the first fragment.
        goTo(0);

        // Started last; if permission is missing this only asks for it, and
        // onRequestPermissionsResult calls back in here once it is granted.
        initLocationClient();
    }

    /**
     * 声明LocationClient类实例并配置定位参数
     */
    private LocationClient mLocationClient;
    /**
     * Receives fixes from mLocationClient; created in initUI.
     */
    private MyLocationListener myListener;

    /**
     * Returns at once if a client already exists, so a repeated call after a permission grant does
     * not start a second one.
     */
    public void initLocationClient() {
        if (mLocationClient != null) return;
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {//如果没有定位权限，就申请
            // 11004 is the request code that onRequestPermissionsResult checks, so both must
            // change together.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 11004);
        } else {

            //声明LocationClient类
            mLocationClient = new LocationClient(this);
            //配置定位SDK参数
            mLocationClient.setLocOption(BaiduUtils.createLocationClientOption());
            //注册监听函数
            mLocationClient.registerLocationListener(myListener);
            //开始定位
            mLocationClient.start();
        }
    }

    @Override
    public void initListener() {
        rlCar.setOnClickListener(this);
        rlIndex.setOnClickListener(this);
        rlInsteadcar.setOnClickListener(this);
        rlMine.setOnClickListener(this);
        rlService.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new extras visible to onResume, which runs after this and reads
        // getIntent().
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // -1 means no tab was requested.
        int index = getIntent().getIntExtra("index", -1);
        if (index != -1) {
            // When a tab index is passed, the "insteadCar" extra is expected to hold an InsteadCar
            // as JSON; it is wrapped in a Car and passed to setCarDefault before the tab is
            // opened.
            String insteadString = getIntent().getStringExtra("insteadCar");
            JsonObject jsonObject = new JsonParser().parse(insteadString).getAsJsonObject();
            InsteadCar insteadCar = new Gson().fromJson(jsonObject, InsteadCar.class);
            Car car = new Car();
            car.setInsteadCar(insteadCar);
            setCarDefault(car);
            goTo(index);
            // Removing the extra stops the same tab switch from repeating on every later resume.
            getIntent().removeExtra("index");
        }

    }


    @Override
    public void initUI() {

        myListener = new MyLocationListener();
    }


    @Override
    public void initData() {

        // Each RoundedImageView under the bar goes to imageViews and each TextView to textViews;
        // other views are ignored.
        List<View> views = Tool.getAllChildViews(constraintLayout);
        imageViews = new ArrayList<>();
        textViews = new ArrayList<>();

        for (View view : views) {
            if (view instanceof RoundedImageView)
                imageViews.add((RoundedImageView) view);
            else if (view instanceof TextView)
                textViews.add((TextView) view);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 1 opens the service tab (index 1).
        if (requestCode == 0 && resultCode == 1) {
            goTo(1);
        }
    }

    /**
     * Maps 0 index, 1 service, 2 car map, 3 instead-car, 4 mine by clicking that tab's container,
     * so the same icon and fragment logic as a tap runs; any other value does nothing.
     */
    public void goTo(int index) {
        switch (index) {
            case 0:
                rlIndex.performClick();
                break;
            case 1:
                rlService.performClick();
                break;
            case 2:
                rlCar.performClick();
                break;
            case 3:
                rlInsteadcar.performClick();
                break;
            case 4:
                rlMine.performClick();
                break;
            default:

                break;
        }
    }

    @Override
    public void initViewModel() {
        userViewModel.getLoginResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> baseRespose) {
                // Code 0 counts as success; the new token replaces the one on the application's
                // user data.
                if (baseRespose.getCode() == 0) {
                    getMyAppliaction().getUserDatas().setToken(baseRespose.getData());
                }
            }
        });

        userViewModel.getWxAccessTokenLoginResult().observe(this, new Observer<BaseRespose<WxAccessInfo>>() {
            @Override
            public void onChanged(BaseRespose<WxAccessInfo> baseRespose) {
                // Loading is hidden for any result; only code 0 stores the returned token.
                hideLoading();
                if (baseRespose.getCode() == 0) {
                    getMyAppliaction().getUserDatas().setToken(baseRespose.getData().getToken());
                }
            }
        });

        carViewModel.getCarShopResult().observe(this, new Observer<BaseRespose<CarShop>>() {
            @Override
            public void onChanged(BaseRespose<CarShop> carShopBaseRespose) {
                // logo is cleared on a failed code or empty data, so the car tab falls back to the
                // app icon.
                if (carShopBaseRespose.getCode() == 0) {
                    if (carShopBaseRespose.getData() != null) {
                        logo = carShopBaseRespose.getData().getLogo();
                    } else logo = null;
                } else logo = null;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("token", getMyAppliaction().getUserDatas().getToken());
        outState.putString("username", getMyAppliaction().getUserDatas().getUsername());
        outState.putString("pwd", getMyAppliaction().getUserDatas().getPassword());
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        getMyAppliaction().getUserDatas().setToken(outState.getString("token"));
        getMyAppliaction().getUserDatas().setUsername(outState.getString("username"));
        getMyAppliaction().getUserDatas().setPassword(outState.getString("pwd"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request from initLocationClient is handled; other request codes go
        // only to super.
        if (requestCode == 11004) {
            // Just the first result is checked, since exactly one permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocationClient();
                // A pending refuel request opens the gas station screen now and clears the flag so
                // it runs once.
                if (isGoRefuel()) {

                    startActivity(new Intent(this, GasStationActivity.class));
                    setGoRefuel(false);
                }
            } else {
                // On denial the user is told to enable location in the permission settings, and
                // mLocationClient stays null.
                showMessage("请至权限中心打开本应用的定位访问权限");
            }
        }
    }


    /**
     * Opens the tab whose fragment's simple class name equals tag; a null or empty tag does
     * nothing.
     */
    private void switchSubFragment(String tag) {
        if (fragments == null) fragments = new HashMap<>();
        if (!TextUtils.isEmpty(tag)) {
            // On the first switch nothing is shown yet, so the fragment is added directly rather
            // than through switchFragment, which would hide current.
            if (current == null) {
                if (tag.equals(MainFragment.class.getSimpleName())) {
                    current = MainFragment.newInstance();
                } else if (tag.equals(ServiceFragment.class.getSimpleName()))
                    current = ServiceFragment.newInstance();
                else if (tag.equals(HomeFragment.class.getSimpleName()))
                    current = new HomeFragment();
                else if (tag.equals(InsteadCarFragment.class.getSimpleName()))
                    current = InsteadCarFragment.newInstance();
                else if (tag.equals(MineFragment.class.getSimpleName()))
                    current = MineFragment.newInstance();
                else if (tag.equals(CarMapFragment.class.getSimpleName()))
                    current = CarMapFragment.newInstance();

                // Example: goTo(0) at start reaches here with "MainFragment", adds a new
                // MainFragment and stores it as both current and fragments["MainFragment"].
                getSupportFragmentManager().beginTransaction().add(R.id.container, current, current.getClass().getName()).commit();
                fragments.put(tag, current);
            } else {
                // Later switches reuse the cached fragment or create and cache one; a tag that
                // matches no known fragment leaves f null and nothing changes.
                Fragment f = null;
                if (tag.equals(MainFragment.class.getSimpleName())) {
                    f = fragments.get(tag);
                    if (f == null) {
                        f = MainFragment.newInstance();
                        fragments.put(tag, f);
                    }
                } else if (tag.equals(ServiceFragment.class.getSimpleName())) {
                    f = fragments.get(tag);
                    if (f == null) {
                        f = ServiceFragment.newInstance();
                        fragments.put(tag, f);
                    }
                } else if (tag.equals(HomeFragment.class.getSimpleName())) {
                    f = fragments.get(tag);
                    if (f == null) {
                        f = new HomeFragment();
                        fragments.put(tag, f);
                    }
                } else if (tag.equals(InsteadCarFragment.class.getSimpleName())) {
                    f = fragments.get(tag);
                    if (f == null) {
                        f = InsteadCarFragment.newInstance();
                        fragments.put(tag, f);
                    }
                } else if (tag.equals(MineFragment.class.getSimpleName())) {
                    f = fragments.get(tag);
                    if (f == null) {
                        f = MineFragment.newInstance();
                        fragments.put(tag, f);
                    }
                } else if (tag.equals(CarMapFragment.class.getSimpleName())) {
                    f = fragments.get(tag);
                    if (f == null) {
                        f = CarMapFragment.newInstance();
                        fragments.put(tag, f);
                    }
                }
                if (f != null) {
                    switchFragment(f, tag);
                }
            }
        }
    }

    /**
     * Logs in again to get a fresh token; the results arrive through the observers set in
     * initViewModel.
     */
    public void getToken() {
        // The "wxAutoLogin" preference selects login with the saved access token; otherwise the
        // stored username and password are used.
        Boolean wxAutoLogin = (Boolean) SPUtils.get(this, "wxAutoLogin", false);
        if (wxAutoLogin) {
            String token = (String) SPUtils.get(this, "wxAccessToekn", "");
            userViewModel.wxAccessTokenLogin(token);
        } else
            userViewModel.login(getMyAppliaction().getUserDatas().getUsername(),
                    getMyAppliaction().getUserDatas().getPassword());
    }

    public void updateToken() {
        // The timer is created even when nothing is scheduled, so onDestroy has an object to
        // cancel; the repeat runs only when a password is stored.
        rxTimer = new RxTimer();
        if (!Tool.isEmpty(getMyAppliaction().getUserDatas().getPassword())) {
            // periodically refresh the login token
            rxTimer.interval(1800L, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    getToken();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus, the timer and the location client are released before super so they stop
        // calling into this activity.
        EventBus.getDefault().unregister(this);
        if (rxTimer != null) rxTimer.cancel();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Hides current and, in the same transaction, adds targetFragment the first time or shows it
     * when already added, then makes it current; fragments are hidden, never removed, so each
     * keeps its state between tab switches.
     */
    private void switchFragment(Fragment targetFragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            transaction.hide(current).add(R.id.container, targetFragment, tag).commit();
        } else {
            transaction.hide(current).show(targetFragment).commit();
        }
        current = targetFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing, and returning true
        // stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        public MyLocationListener() {
            super();
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix is published as a LatLng to both the application-wide locationLiveDATA and
            // the user view model's LatLng, so observers of either receive it.
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            MainApplication.locationLiveDATA.setValue(latLng);
            userViewModel.getLatLng().setValue(latLng);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case sets all five icons with only the chosen one in its "on" state, switches the
        // fragment, then colors the label whose tag matches the tab (1 index, 2 service, 3 car, 4
        // instead-car, 5 mine) with R.color.btn and all others with R.color.dark.
        switch (v.getId()) {
            case R.id.rl_index:
                imageViews.get(0).setImageDrawable(getResources().getDrawable(R.drawable.bar_index_on));
                imageViews.get(1).setImageDrawable(getResources().getDrawable(R.drawable.bar_service));
                imageViews.get(2).setImageDrawable(getResources().getDrawable(R.drawable.bar_carmap));
                imageViews.get(3).setImageDrawable(getResources().getDrawable(R.drawable.bar_rent));
                imageViews.get(4).setImageDrawable(getResources().getDrawable(R.drawable.bar_user));
                switchSubFragment(MainFragment.class.getSimpleName());

                for (TextView textView : textViews) {
                    // Every label's tag must be a numeric string, since it is parsed here.
                    if (Integer.parseInt((String) textView.getTag()) == 1) {
                        textView.setTextColor(getResources().getColor(R.color.btn));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.dark));
                    }
                }
                break;
            case R.id.rl_service:
                imageViews.get(0).setImageDrawable(getResources().getDrawable(R.drawable.bar_index));
                imageViews.get(1).setImageDrawable(getResources().getDrawable(R.drawable.bar_service_on));
                imageViews.get(2).setImageDrawable(getResources().getDrawable(R.drawable.bar_carmap));
                imageViews.get(3).setImageDrawable(getResources().getDrawable(R.drawable.bar_rent));
                imageViews.get(4).setImageDrawable(getResources().getDrawable(R.drawable.bar_user));
                imageViews.get(2).setImageDrawable(getResources().getDrawable(R.drawable.bar_carmap));
                switchSubFragment(ServiceFragment.class.getSimpleName());

                for (TextView textView : textViews) {
                    if (Integer.parseInt((String) textView.getTag()) == 2) {
                        textView.setTextColor(getResources().getColor(R.color.btn));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.dark));
                    }
                }
                break;
            case R.id.rl_mine:

                switchSubFragment(MineFragment.class.getSimpleName());

                imageViews.get(0).setImageDrawable(getResources().getDrawable(R.drawable.bar_index));
                imageViews.get(1).setImageDrawable(getResources().getDrawable(R.drawable.bar_service));
                imageViews.get(2).setImageDrawable(getResources().getDrawable(R.drawable.bar_carmap));
                imageViews.get(3).setImageDrawable(getResources().getDrawable(R.drawable.bar_rent));
                imageViews.get(4).setImageDrawable(getResources().getDrawable(R.drawable.bar_user_on));
                for (TextView textView : textViews) {
                    if (Integer.parseInt((String) textView.getTag()) == 5) {
                        textView.setTextColor(getResources().getColor(R.color.btn));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.dark));
                    }
                }
                break;
            case R.id.rl_car:

                switchSubFragment(CarMapFragment.class.getSimpleName());


                imageViews.get(0).setImageDrawable(getResources().getDrawable(R.drawable.bar_index));
                imageViews.get(1).setImageDrawable(getResources().getDrawable(R.drawable.bar_service));
                // The car tab shows the shop logo, loaded with Glide from a fixed base address
                // plus logo, once initViewModel has received one; otherwise it shows the app icon.
                if (logo == null)
                    imageViews.get(2).setImageDrawable(getResources().getDrawable(R.mipmap.appicon));
                else
                    Glide.with(this).load("https://files.example/" + logo).into(imageViews.get(2));

                imageViews.get(3).setImageDrawable(getResources().getDrawable(R.drawable.bar_rent));
                imageViews.get(4).setImageDrawable(getResources().getDrawable(R.drawable.bar_user));
                for (TextView textView : textViews) {
                    if (Integer.parseInt((String) textView.getTag()) == 3) {
                        textView.setTextColor(getResources().getColor(R.color.btn));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.dark));
                    }
                }
                break;
            case R.id.rl_insteadcar:

                imageViews.get(0).setImageDrawable(getResources().getDrawable(R.drawable.bar_index));
                imageViews.get(1).setImageDrawable(getResources().getDrawable(R.drawable.bar_service));
                imageViews.get(2).setImageDrawable(getResources().getDrawable(R.drawable.bar_carmap));
                imageViews.get(3).setImageDrawable(getResources().getDrawable(R.drawable.bar_rent_on));
                imageViews.get(4).setImageDrawable(getResources().getDrawable(R.drawable.bar_user));
                switchSubFragment(InsteadCarFragment.class.getSimpleName());

                for (TextView textView : textViews) {
                    if (Integer.parseInt((String) textView.getTag()) == 4) {
                        textView.setTextColor(getResources().getColor(R.color.btn));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.dark));
                    }
                }
                break;
            default:

                break;
        }
    }

    public boolean isGoRefuel() {
        return goRefuel;
    }

    public void setGoRefuel(boolean goRefuel) {
        this.goRefuel = goRefuel;
    }

    /**
     * Sticky delivery on the main thread, so a token event posted before registration in initView
     * still arrives; only messages with code 15 bind the token through userViewModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(EventBusMessage<UmengToken> message) {
        if (message.getCode() == 15) {
            userViewModel.bindUMToken(message.getData());
        }
    }
}
