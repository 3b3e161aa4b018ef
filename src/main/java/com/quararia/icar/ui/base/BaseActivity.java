/*
 * Provides the shared base for screens. On creation it sends the user to the splash screen unless
 * the application reports a ready status, then injects dependencies and installs a common layout
 * whose root container receives each subclass's content through the overridden setContentView.
 * Subclasses implement initView, which runs last in onCreate, so the toolbar views already exist
 * there. init connects a view model's error and dialog LiveData to one lazily created loading
 * dialog and one reused toast. The current car, device and customer live in LiveData held by the
 * application, so every screen reads and writes the same values.
 */
package com.quararia.icar.ui.base;

import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.billy.android.loading.Gloading;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.quararia.icar.R;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.customview.LoadingDialog;
import com.quararia.icar.digger.component.AppComponent;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.Device;
import com.quararia.icar.ui.SplashActivity;
import com.quararia.icar.util.SystemBarTintManager;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.BaseViewModel;

import qiu.niorgai.StatusBarCompat;

/**
 * activity基类
 *
 */

//右划返回
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.PARALLAX)
public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Set by subclasses after view binding; onDestroy unbinds it only when it is non-null.
     */
    public Unbinder unbinder;
    /**
     * Created on the first showLoading call and reused afterwards; hideLoading and onDestroy
     * dismiss it.
     */
    public LoadingDialog loadingDialog;
    /**
     * These toolbar and container views are looked up in onCreate, so they stay null when onCreate
     * returns early for the splash redirect.
     */
    private TextView tvLeft;
    private LinearLayout container;
    private TextView tvTitle;
    private ConstraintLayout toolbar;
    private TextView tvRight;
    private ClickImageView ivRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen except the splash screen needs appStatus 1. Otherwise it starts the splash
        // screen and finishes, and the return skips injection, layout and initView.
        if (!(this instanceof SplashActivity) && getMyAppliaction().appStatus != 1) {  //跳转到splash
            startActivity(new Intent(getMyAppliaction(), SplashActivity.class));
            finish();
            return;
        }
        // Injects through a new component that getDigger builds on each call.
        getDigger().inject(this);
        // Calls the superclass version because this class overrides setContentView to add views
        // into the container, which does not exist until this layout is inflated.
        super.setContentView(R.layout.activity_base);
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        container = findViewById(R.id.root);
        toolbar = findViewById(R.id.container_toolbar);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);
        // The toolbar stays hidden until a subclass calls initTitleBar with isShowTitle true.
        toolbar.setVisibility(View.GONE);  //隐藏title
        // With false, changeStatusBarTextColor leaves the status bar flags as they are.
        changeStatusBarTextColor(false);
        ParallaxHelper.getParallaxBackLayout(this, true).setEdgeMode(1);
        // Runs after the base layout is set, so subclasses can call setContentView and
        // initTitleBar from initView.
        initView(savedInstanceState);
    }


    //抽象初始化方法
    public abstract void initView(Bundle savedInstanceState);


    /**
     * Both observers are tied to this activity's lifecycle. Every error type hides the loading
     * dialog. Only dataError shows a message, and only when it is non-empty and does not contain
     * "系统错误".
     */
    public <T extends BaseViewModel> void init(T model) {
        model.getErrorLiveData().observe(this, bean -> {
            Log.i("BaseActivity", bean.getErrorType());
            //按错误类型处理，其他类型不处理
            switch (bean.getErrorType()) {
                case "socketTimeOut":
                    hideLoading();
                    break;
                case "dataError":
                    hideLoading();
                    if (!Tool.isEmpty(bean.getMessage())
                            && !bean.getMessage().contains("系统错误"))
                        showMessage(bean.getMessage());
                    break;
                case "connectError":
                    hideLoading();
                    break;
                case "runTimeError":
                    hideLoading();
                    break;
                case "otherError":
                    hideLoading();
                    break;

            }
        });

        // True shows the dialog and false hides it. Because showLoading reuses one dialog,
        // repeated true values never stack dialogs.
        model.getShowDialogLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
    }

    public MainApplication getMyAppliaction() {
        return (MainApplication) getApplication();
    }

    //重置全局数据
    public void initAppliactionData() {
        // Replaces the holders instead of clearing their values. Observers registered on the old
        // holders get no further updates, and the getters below return null until new values are
        // set. The hot-spot car holder is static on MainApplication.
        getMyAppliaction().setDeviceMediatorLiveData(new MediatorLiveData<>());
        getMyAppliaction().setCustomerMediatorLiveData(new MediatorLiveData<>());
        getMyAppliaction().setCarMediatorLiveData(new MediatorLiveData<>());
        MainApplication.setMyCarMediatorLiveData(new MediatorLiveData<>());
        getMyAppliaction().setCarList(null);
    }

    //digger依赖注入
    public <T extends FragmentActivity> AppComponent getDigger() {
        // Each call builds a fresh component with this activity passed to AppModule.
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    //设置带返回标志的Textview
    public void setBackDrawable(Context context, TextView tv1) {
        tv1.setVisibility(View.VISIBLE);
        // setBounds is required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing for a drawable without bounds.
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.back_icon);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tv1.setCompoundDrawables(drawable1, null, null, null);
    }


    public void setStatusBar() {
        //状态栏透明
        StatusBarCompat.translucentStatusBar(this, true);

        View decorView = getWindow().getDecorView();
        // ORs the light-status-bar flag into the current flags, so other flags survive.
        // changeStatusBarTextColor instead replaces all flags.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }


    public void setNotStatusBar() {
        // On Lollipop and later the window paints the status bar in the btn colour, with the
        // translucent flag cleared so the colour shows. On KitKat a tint view supplies the colour
        // instead. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //android 5.0以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.btn));

        }
        //android 4.4 - 5.0
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //半透明状态栏
            StatusBarCompat.translucentStatusBar(this);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.btn);//通知栏所需颜色
        }

    }

    @Override
    public void setContentView(int layoutId) {
        // Inflating without a parent drops the root's layout params, so match-parent params are
        // supplied here. If container is null, for example after the splash redirect, the view is
        // not added.
        View view = getLayoutInflater().inflate(layoutId, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        if (container != null)
            container.addView(view, params);
    }


    //title
    public void initTitleBar(boolean isShowTitle, boolean isCanBack, String title) {
        // The back action is wired only when isCanBack is true. A later call with false does not
        // remove an earlier listener or drawable, and a null title keeps the current text.
        if (isShowTitle) {
            toolbar.setVisibility(View.VISIBLE);
            if (isCanBack) {
                setBackDrawable(this, tvLeft);
                tvLeft.setOnClickListener(v -> finish());
            }
            if (title != null)
                tvTitle.setText(title);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public ClickImageView getIvRight() {
        return ivRight;
    }

    public ConstraintLayout getToolbar() {
        return toolbar;
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Saves the token, user name and password from the application's user data under keys that
        // onRestoreInstanceState reads back.
        outState.putString("token", getMyAppliaction().getUserDatas().getToken());

          outState.putString("username", getMyAppliaction().getUserDatas().getUsername());
          outState.putString("pwd", getMyAppliaction().getUserDatas().getPassword());

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // The keys must match those written in onSaveInstanceState. A missing key gives null to
        // the setter.
        getMyAppliaction().getUserDatas().setToken(savedInstanceState.getString("token"));
        getMyAppliaction().getUserDatas().setUsername( savedInstanceState.getString("username"));
        getMyAppliaction().getUserDatas().setPassword(savedInstanceState.getString("pwd"));
    }

    public String getORCtoken() {
        return getMyAppliaction().getOrcToken();
    }


    /******************************
     * 默认当前车辆
     ***************************************/
    public Car getCarDefault() {
        // Returns null until a car is set, and again after initAppliactionData swaps in a new
        // holder.
        return getMyAppliaction().getCarMediatorLiveData().getValue();
    }


    /******************************
     * 默认当前设备
     ***************************************/
    public Device getDeviceDefault() {
        return getMyAppliaction().getDeviceMediatorLiveData().getValue();

    }


    /******************************
     * get当前用户
     ***************************************/

    public Customer getCustomer() {
        return getMyAppliaction().getCustomerMediatorLiveData().getValue();

    }

    /******************************
     * set默认车辆
     ***************************************/

    public void setCarDefault(Car car) {
      // LiveData.setValue must run on the main thread. Observers of the application's car holder
      // on every screen receive the new value.
      getMyAppliaction().getCarMediatorLiveData().setValue(car);
    }


    /******************************
     * set默认设备
     ***************************************/

    public void setDeviceDefault(Device deviceMac) {
       getMyAppliaction().getDeviceMediatorLiveData().setValue(deviceMac);
    }


    /******************************
     * set默认用户
     ***************************************/

    public void setCustomer(Customer customer) {
        getMyAppliaction().getCustomerMediatorLiveData().setValue(customer);
    }

    /******************************
     * 热点车辆
     ***************************************/
    public Car getMyCarDefault() {
        // Reads the static holder on MainApplication, which is the same holder BaseFragment uses.
        return MainApplication.getMyCarMediatorLiveData().getValue();
    }



    public void setMyCarDefault(Car car) {
        MainApplication.getMyCarMediatorLiveData().setValue(car);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dismissing here stops the dialog window from outliving the destroyed activity.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * 更改状态栏字体颜色
     */
    public void changeStatusBarTextColor(boolean isBlack) {
        // The light-status-bar flag needs API 23. The call replaces all system UI flags and also
        // sets layout-fullscreen, while false changes nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (isBlack) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置状态栏黑色字体
            }
        }
    }


    public void showLoading() {
        // Creates the dialog lazily, so hideLoading before the first showLoading does nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    //隐藏底部虚拟按键
    public void NavigationBarStatusBar() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // API 12 to 18 only hides the navigation bar. API 19 and later also adds immersive-sticky
        // and fullscreen, so a swipe brings the bars back only for a while. API 11 and below are
        // left unchanged.
        if (currentapiVersion > 11 && currentapiVersion < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private Toast mToast;

    public void showMessage(@NonNull String message) {
        // Reuses one toast so that rapid messages replace its text instead of queueing. Centred
        // gravity is set once, when the toast is created.
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);

        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    public void showNetError() {
        showMessage("当前网络状态不佳");
    }


    /**
     * Built lazily by initLoadingStatusViewIfNeed and kept, so the activity's content is wrapped
     * with status views only once.
     */
    protected Gloading.Holder mHolder;

   protected void initLoadingStatusViewIfNeed() {
       if (mHolder == null)
           mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
               @Override
               public void run() {
                   onLoadRetry();
               }
           });

   }

    public void onLoadRetry() {
        checkNet();
    }


    public void checkNet() {
        initLoadingStatusViewIfNeed();
       // Without a network connection the holder shows the status value 1000; otherwise it shows
       // the success view.
       if (!Tool.isNetworkConnected(this)) {
            mHolder.showLoadingStatus(1000);
       } else {
            mHolder.showLoadSuccess();
        }
    }
}
