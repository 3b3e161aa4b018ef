package com.jieli.camera168.util;

import android.content.Context;

public class CommonUtil {
    /**
     * Stream/record resolution of each level index: 0 = 480P, 1 = 720P, 2 = 1080P.
     */
    private static final int[][] RTS_RESOLUTIONS = {{640, 480}, {1280, 720}, {1920, 1080}};

    /**
     * -1 when the value is missing or not a number.
     */
    public static int convertToInt(String value) {
        if (value == null) return -1;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The lowest level whose resolution holds width x height (the highest level if none does).
     */
    public static int adjustRtsResolution(int width, int height) {
        for (int i = 0; i < RTS_RESOLUTIONS.length; i++) {
            if (width <= RTS_RESOLUTIONS[i][0] && height <= RTS_RESOLUTIONS[i][1]) {
                return i;
            }
        }
        return RTS_RESOLUTIONS.length - 1;
    }

    /**
     * {width, height} of a level index; an index out of range gives the nearest level.
     */
    public static int[] getRtsResolution(int level) {
        int index = Math.max(0, Math.min(level, RTS_RESOLUTIONS.length - 1));
        return new int[]{RTS_RESOLUTIONS[index][0], RTS_RESOLUTIONS[index][1]};
    }

    /**
     * Preference key that marks a device (by UUID) whose rear camera is selected automatically.
     */
    public static String getAutoRearCameraKey(String uuid) {
        return "auto_rear_camera_" + uuid;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
