/*
 * Message carrying an int code and a payload of type T. The public constants supply the codes 0 to
 * 14, one value each, with no duplicates.
 */
package com.quararia.icar.model;

public class EventBusMessage<T>
{
    public static final int ACTIVITY_FINISH = 0;

    public static final int Default_CAR_REFLASH = 1;

    public static final int INSTEAD_CAR_ORDER_REFLASH = 2;

    public static final int VEDIO_MESC_REFRESH = 3;

    public static final int VEDIO_SET_FRAME = 4;

    public static final int ITEM_REMOVE = 5;

    public static final int GOTO_CAR = 6;

    public static final int Default_CAR_CHANGE = 7;

    public static final int CAR_MODEL = 8;

    public static final int CAR_SHOP = 9;

    public static final int ORDER_TYPE = 10;

    public static final int ORDER_CANCEL = 11;

    public static final int EDIT_INSURANCE = 12;

    public static final int AMEND_MILEAGE = 13;//修改里程
    public static final int RECORDER_TOPIC = 14;


    /**
     * The code is not checked against the constants, so setCode(99) is stored as is. A message
     * whose code is never set reads 0, the same value as ACTIVITY_FINISH.
     */
    private int code;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
