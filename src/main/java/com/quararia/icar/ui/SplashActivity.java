/*
 * Decides where the app goes after launch. initView shows the layout and an optional cached
 * picture, then picks one route: offline with a saved insteadCar password it opens
 * InsteadCarControlActivity after a 3 s animation; with a remembered password it calls login; with
 * a saved WeChat token it logs in with that; otherwise after 1 s it opens the ad or login screen.
 * The login observers store the token and username, then the per-user car keys decide whether a
 * car list is fetched first. Each result sets the intent field and posts END to the handler after
 * a delay, and onDestroy clears both the messages and the animator.
 */
package com.quararia.icar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.quararia.icar.R;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.CarShare;
import com.quararia.icar.model.Device;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.UserDatas;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.home.InsteadCarControlActivity;
import com.quararia.icar.util.CloseActivityClass;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    @Inject
    UserViewModel userViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    CarViewModel carViewModel;
    /**
     * The only message code the handler acts on; every delayed navigation posts it.
     */
    private static final int END = 0;
    /**
     * Target screen chosen by whichever result observer ran last; the handler starts it when END
     * arrives.
     */
    private Intent intent;
    private View view;
    /**
     * Kept so onDestroy can cancel whichever animator is running before its final frame navigates
     * away.
     */
    private ValueAnimator splashAnimator;
    /**
     * Built on the looper of the creating thread, so handleMessage runs there and may start
     * activities and finish this one.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == END) {

                String str = (String) SPUtils.get(SplashActivity.this, "adLogin", "");
                Log.i("SplashActivityaaaa",str+"000");

                // A non-empty adLogin value replaces the screen the observer chose, so AdActivity
                // opens even after a successful login.
                if (!TextUtils.isEmpty(str)) {
                    intent = new Intent(SplashActivity.this, AdActivity.class);
                }

                startActivity(intent);
                overridePendingTransition(R.anim.scale_in, 0);
                finish();
            }
        }
    };

    UserDatas userDatas;
    @BindView(R.id.ad)
    ImageView ad;

    @Override
    public void initView(Bundle savedInstanceState) {
        getMyAppliaction().appStatus = 1;
        view = View.inflate(this, R.layout.activity_splash, null);
        // Puts the root view's pivot at the screen centre, so any scaling of it happens about the
        // middle.
        view.setPivotX(Tool.getScreenWidth(this)/2);
        view.setPivotY(Tool.getScreenHeight(this)/2);
        setContentView(view);
        CloseActivityClass.addActivity(this);
        unbinder = ButterKnife.bind(this);
        // Injection must come before initViewModel, whose observers use the three view models.
        getDigger().inject(this);
        setStatusBar();
        NavigationBarStatusBar();
        userDatas = getMyAppliaction().getUserDatas();
        String url= (String) SPUtils.get(SplashActivity.this, "adpic", "");
        // The picture loads only when a URL was stored. RESOURCE disk caching keeps the decoded
        // result for later launches.
        if (!Tool.isEmpty(url)) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(this).load(url).apply(options).into(ad);
        }
        // Observers are registered before any login call below, so those results have a listener
        // to reach.
        initViewModel();
        String insteadCarPwd = (String) SPUtils.get(this, "insteadCarPwd", "");
        String insteadCarMac = (String) SPUtils.get(this, "insteadCarMac", "");
        String insteadCarNum = (String) SPUtils.get(this, "insteadCarNum", "");

        if (!Tool.isNetworkConnected(this) && !Tool.isEmpty(insteadCarPwd)) {//已获取代替车信息并且无网络直接进代替车控制页面
           final float [] from  = {1,0};
           // Animates from 1 to 0. The listener runs on every frame but only the final frame,
           // whose value is exactly 0, navigates.
           ValueAnimator valueAnimator = splashAnimator = ObjectAnimator.ofFloat(from);
           valueAnimator.addUpdateListener(animation -> {
               float f = (Float)animation.getAnimatedValue();
               if(f == 0){

                   Intent intent1 = new Intent(SplashActivity.this,InsteadCarControlActivity.class);
                   intent1.putExtra("insteadCarPwd",insteadCarPwd);
                   intent1.putExtra("insteadCarMac",insteadCarMac);
                   intent1.putExtra("insteadCarNum",insteadCarNum);
                   startActivity(intent1);
                   overridePendingTransition(0, 0);
                   finish();
               }
           });
           valueAnimator.setDuration(3000);
           valueAnimator.start();
           // Skips every login path, so the offline insteadCar route needs no network call.
           return;
        }

        // A remembered password takes priority over WeChat auto-login.
        boolean isRemenber = (boolean) SPUtils.get(this, "rememberPwd", false);
        if (isRemenber) {
            login();
        } else {
            //如果本地有微信信息 自动登录
            boolean wxAutoLogin = (boolean) SPUtils.get(this, "wxAutoLogin", false);
            if (wxAutoLogin){
                String wxAccessToekn = (String) SPUtils.get(this, "wxAccessToekn", "");
                userViewModel.wxAccessTokenLogin(wxAccessToekn);
            } else {
                // No saved credentials: after 1 s, open AdActivity if adLogin is set, else
                // LoginActivity.
                final float [] from  = {1,0};
                ValueAnimator valueAnimator = splashAnimator = ObjectAnimator.ofFloat(from);
                valueAnimator.addUpdateListener(animation -> {
                    float f = (Float)animation.getAnimatedValue();
                    if(f == 0){
                        String s = (String) SPUtils.get(SplashActivity.this, "adLogin", "");
                        startActivity(!TextUtils.isEmpty(s)?new Intent(SplashActivity.this, AdActivity.class):new Intent(SplashActivity.this, LoginActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });
                valueAnimator.setDuration(1000);
                valueAnimator.start();
            }
        }
    }

    private void login() {
        String username = SPUtils.get(this, "account", "").toString();
        String password = SPUtils.get(this, "password", "").toString();
        // Stored in userDatas before the call so the login observer can check its format and build
        // per-user preference keys from it.
        userDatas.setUsername(username);
        userDatas.setPassword(password);
        userViewModel.login(username, password);
    }

    private void initViewModel() {

        //获取代替车结果
        carViewModel.getInsteadCarListResult().observe(this, insteadCarListRes -> {
            boolean showInsteadCar = false;
            // Code 0 with a non-empty list is success. Anything else falls through to the
            // not-found branch.
            if (insteadCarListRes.getCode() == 0 && insteadCarListRes.getData() != null && insteadCarListRes.getData().size() > 0) {
                for (InsteadCar bean : insteadCarListRes.getData()) {
                    // The per-user insteadCar id from preferences must parse as an int. The first
                    // InsteadCar with that id becomes the default car.
                    if (bean.getId() == Integer.parseInt((String) SPUtils.get(SplashActivity.this, userDatas.getUsername() + "instead" + "CarId", ""))){
                        showInsteadCar = true;
                        Car car = new Car();
                        // Copies carNo into carNum before the InsteadCar is wrapped in a Car.
                        bean.setCarNum(bean.getCarNo());
                        car.setInsteadCar(bean);
                        setCarDefault(car);
                        break;
                    }
                }
            }
            // Both outcomes open MainActivity after 2 s. When there is no match, the stale id is
            // also removed so later launches skip this lookup.
            if (showInsteadCar) {
                intent = new Intent(SplashActivity.this, MainActivity.class);
                handler.sendEmptyMessageDelayed(END, 2000);
            } else {
                SPUtils.remove(SplashActivity.this, userDatas.getUsername() + "instead" + "CarId");
                intent = new Intent(SplashActivity.this, MainActivity.class);
                handler.sendEmptyMessageDelayed(END, 2000);
            }
        });

        //登录结果
        userViewModel.getWxAccessTokenLoginResult().observe(this, baseRespose -> {
            hideLoading();
            if (baseRespose.getCode() == 0) {
                userDatas.setToken(baseRespose.getData().getToken());
                userDatas.setUsername(baseRespose.getData().getPhone());
                // Replaces the stored WeChat token with the one just returned, which the next
                // auto-login will use.
                SPUtils.put(this, "wxAccessToekn",  baseRespose.getData().getWxMsg().getAccess_token());
                String carId = (String) SPUtils.get(SplashActivity.this, userDatas.getUsername() + "carId", "");
                String insteadCarId = (String) SPUtils.get(SplashActivity.this, userDatas.getUsername() + "instead" + "CarId", "");
                // An own-car id is checked before an insteadCar id. Each lookup's observer then
                // posts END, and with neither id the main screen opens directly.
                if (!Tool.isEmpty(carId)) {
                    carViewModel.getCarFromOthers();
                }
                else if (!Tool.isEmpty(insteadCarId)){
                    carViewModel.getInsteadCarList();
                }
                else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    handler.sendEmptyMessageDelayed(END, 2000);
                }
            } else {
                // Failed login falls back to the login screen after the same 2 s delay.
                intent = new Intent(SplashActivity.this, LoginActivity.class);
                handler.sendEmptyMessageDelayed(END, 2000);
            }
        });
        // Password login routes like the WeChat result, but the token is the response data itself.
        // After a device-number login the username is the server's, read from the token as
        // LoginActivity does, so the per-user keys match the ones other screens write.
        userViewModel.getLoginResult().observe(this, baseRespose -> {
            if (baseRespose.getCode() == 0) {
                userDatas.setToken(baseRespose.getData());
                // Example: for a token "a_12345_b" the username becomes "12345", the text between
                // the first and last underscore.
                if (!(userDatas.getUsername().startsWith("1") && userDatas.getUsername().length() == 11)) {
                    userDatas.setUsername(baseRespose.getData().substring(baseRespose.getData().indexOf("_") + 1, baseRespose.getData().lastIndexOf("_")));
                }
                String carId = (String) SPUtils.get(SplashActivity.this, userDatas.getUsername() + "carId", "");
                String insteadCarId = (String) SPUtils.get(SplashActivity.this, userDatas.getUsername() + "instead" + "CarId", "");
                if (!Tool.isEmpty(carId)) {
                    carViewModel.getCarFromOthers();
                }
                else if (!Tool.isEmpty(insteadCarId)){
                    carViewModel.getInsteadCarList();
                }
                else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    handler.sendEmptyMessageDelayed(END, 2000);
                }
            } else {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
                handler.sendEmptyMessageDelayed(END, 2000);
            }
        });
        //获取其他车结果
        carViewModel.getOthersCarResult().observe(this, carShares -> {
            boolean showCar = false;
            // A null or empty list removes the saved car id and opens the main screen after 1 s.
            if (carShares != null && carShares.size() > 0) {
                for (CarShare carShare : carShares) {
                    if (carShare.getCar() == null)
                        continue;
                    String carId = (String) SPUtils.get(SplashActivity.this, userDatas.getUsername() + "carId", "");
                    if (carId == null || carId.equals(""))
                        return;
                    // Only the share whose car id equals the saved id is used; the first match
                    // ends the loop.
                    if (carShare.getCar().getId() != Integer.parseInt(carId))
                        continue;
                    showCar = true;
                    setCarDefault(carShare.getCar());
                    // Marks the chosen default car as one shared by other users.
                    getCarDefault().setOthers(true);
                    Device device ;
                    // The default device is built from the car's defaultProductId when it has one;
                    // otherwise the default device is cleared.
                    if (carShare.getCar().getDefaultProductId() != null) {
                        device = new Device();
                        device.setId(carShare.getCar().getDefaultProductId());
                        setDeviceDefault(device);
                    } else {
                        setDeviceDefault(null);
                    }
                    break;
                }
                // Car-list outcomes wait 1 s instead of the 2 s used on the other paths.
                if (showCar) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    handler.sendEmptyMessageDelayed(END, 1000);
                    return;
                } else {
                    SPUtils.remove(SplashActivity.this, userDatas.getUsername() + "carId");
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    handler.sendEmptyMessageDelayed(END, 1000);

                }
            } else {
                SPUtils.remove(SplashActivity.this, userDatas.getUsername() + "carId");
                intent = new Intent(SplashActivity.this, MainActivity.class);
                handler.sendEmptyMessageDelayed(END, 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending END message, so no screen is started after this
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (splashAnimator != null) {
            splashAnimator.cancel();
        }
        super.onDestroy();
    }

}
