package com.quararia.icar.util;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class Constant {

    /**
     * AES key shared with the loaner car's Bluetooth box (16 bytes).
     */
    public static final byte[] BULE_TOOTH_KEY = "BLE_KEY_HERE_16B".getBytes();

    /**
     * Alarm type code to the name shown in the alarm notification settings.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, String> alarmType = new HashMap<>();

    static {
        alarmType.put(1, "震动报警");
        alarmType.put(2, "断电报警");
        alarmType.put(3, "超速报警");
        alarmType.put(4, "进围栏报警");
        alarmType.put(5, "出围栏报警");
        alarmType.put(6, "低电报警");
        alarmType.put(7, "SOS报警");
        alarmType.put(8, "位移报警");
        alarmType.put(9, "拆除报警");
        alarmType.put(10, "点火报警");
        alarmType.put(11, "熄火报警");
        alarmType.put(12, "离线报警");
    }
}
