// Stand-in for the JieLi DV SDK (com.jieli.lib.dv): send results and device error numbers (not the real library).
package com.jieli.lib.dv.control.utils;

public final class Code {
    /** Send results given to SendResponse. */
    public static final int SEND_SUCCESS = 1;
    public static final int SEND_FAILED = -1;

    /** Error numbers of a notification (0 = success). */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_UNSUPPORTED = 1;
    public static final int ERROR_BAD_REQUEST = 2;
    public static final int ERROR_NO_REAR_CAMERA = 15;

    private Code() {
    }

    public static String getCodeDescription(int code) {
        switch (code) {
            case ERROR_NONE:
                return "success";
            case ERROR_UNSUPPORTED:
                return "topic not supported by the device";
            case ERROR_BAD_REQUEST:
                return "bad request";
            case ERROR_NO_REAR_CAMERA:
                return "no rear camera";
            default:
                return "error " + code;
        }
    }
}
