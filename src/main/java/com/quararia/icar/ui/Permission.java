package com.quararia.icar.ui;

import android.app.Activity;

import com.quararia.icar.model.Car;
import com.quararia.icar.model.Device;
import com.quararia.icar.util.ToastUtils;

/**
 * Checks that a screen has what a car function needs: a default car, and for device functions a
 * default device. A failed check tells the user what is missing.
 */
public class Permission {

    /**
     * True when there is a car.
     */
    public static boolean checkCar(Activity activity, Car car) {
        if (car == null) {
            ToastUtils.Tshort(activity, "请先添加车辆");
            return false;
        }
        return true;
    }

    /**
     * True when there is a car with a device. showMessage false checks silently.
     */
    public static boolean check(Activity activity, Car car, Device device, boolean showMessage) {
        if (car == null) {
            if (showMessage) ToastUtils.Tshort(activity, "请先添加车辆");
            return false;
        }
        if (device == null) {
            if (showMessage) ToastUtils.Tshort(activity, "请先绑定设备");
            return false;
        }
        return true;
    }
}
