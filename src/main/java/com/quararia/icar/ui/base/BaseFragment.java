/*
 * Provides a base for fragments that mirrors the activity base's helpers: a view model's error and
 * dialog observers, a lazily created loading dialog, one reused toast, and getters and setters for
 * the current car, device, customer and hot-spot car kept as application LiveData.
 * getMyAppliaction and the status-bar helpers reach through getActivity, so they need the fragment
 * to be attached; getActivity returns null otherwise.
 */
package com.quararia.icar.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Unbinder;

import com.quararia.icar.R;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.customview.LoadingDialog;
import com.quararia.icar.digger.component.AppComponent;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.Device;
import com.quararia.icar.viewmodel.BaseViewModel;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseFragment extends Fragment {


    /**
     * Set by subclasses after binding; onDestroy unbinds it when it is non-null.
     */
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_base without attaching it to the container, which the fragment manager
        // does itself.
        return inflater.inflate(R.layout.fragment_base, container, false);
    }


    public MainApplication getMyAppliaction() {
        return (MainApplication) getActivity().getApplication();
    }

    public void setStatusBar() {
        StatusBarCompat.translucentStatusBar(getActivity(),
                //dark是否改变状态栏字体颜色，默认黑色
                true);
    }

    public <T extends Fragment> AppComponent getDigger() {
        // Passes this fragment to AppModule and builds a new component on each call.
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * 更改状态栏字体颜色
     */
    public void changeStatusBarTextColor(boolean isBlack) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (isBlack) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置状态栏黑色字体
            }
        }
    }

    public <T extends BaseViewModel> void initViewModel(T model) {
        // Every non-data error hides the loading dialog and shows "请求超时".
        // For dataError, the message must be non-null, because it is not checked for empty.
        model.getErrorLiveData().observe(this, bean -> {
            //按错误类型处理，其他类型不处理
            switch (bean.getErrorType()) {
                case "socketTimeOut":
                case "connectError":
                case "runTimeError":
                case "otherError":
                    hideLoading();
                    showMessage("请求超时");
                    break;
                case "dataError":
                    hideLoading();
                    if (!bean.getMessage().contains("系统错误"))
                        showMessage(bean.getMessage());
                    break;
            }
        });

        // Observing with the fragment as owner keeps updates flowing until the fragment itself is
        // destroyed, not just its view.
        model.getShowDialogLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
    }


    public Car getCarDefault() {
        return getMyAppliaction().getCarMediatorLiveData().getValue();
    }


    public Device getDeviceDefault() {
        return getMyAppliaction().getDeviceMediatorLiveData().getValue();
    }

    public Customer getCustomer() {
        return getMyAppliaction().getCustomerMediatorLiveData().getValue();

    }

    public void setCarDefault(Car car) {
        getMyAppliaction().getCarMediatorLiveData().setValue(car);
    }

    public void setDeviceDefault(Device deviceMac) {
        getMyAppliaction().getDeviceMediatorLiveData().setValue(deviceMac);
    }

    public void setCustomerDefalut(Customer customer) {
        getMyAppliaction().getCustomerMediatorLiveData().setValue(customer);
    }


    /******************************
     * 默认当前车辆base车
     ***************************************/
    public Car getMyCarDefault() {
        // Calls the static getter through the instance, so the activity and fragment bases share
        // one hot-spot car holder.
        return getMyAppliaction().getMyCarMediatorLiveData().getValue();
    }

    public void setMyCarDefault(Car car) {
        getMyAppliaction().getMyCarMediatorLiveData().setValue(car);
    }


    @Override
    public void onDestroy() {
        // Unlike the activity base, this does not dismiss the loading dialog.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // getContext is null when the fragment is detached, so this needs an attached
            // fragment.
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private Toast mToast;

    public void showMessage(@NonNull String message) {

        if (mToast == null) {
            // Uses the default toast position; the activity base centres its toast.
            mToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);

        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    public void showNetError() {

    }
}
