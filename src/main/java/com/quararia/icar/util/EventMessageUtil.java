/*
 * Wraps app-wide notifications in an EventBusMessage whose integer code tells subscribers what
 * happened, with an optional payload, and posts it on the default EventBus. Plain posts reach only
 * subscribers registered at that moment, while the token and photo-status messages are sticky, so
 * later subscribers still get them.
 */
package com.quararia.icar.util;

import android.os.Bundle;

import com.google.gson.Gson;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.PhotoStatus;
import com.quararia.icar.model.UmengToken;

import org.greenrobot.eventbus.EventBus;

public class EventMessageUtil {

    public static void postFinishActivity() {
    }

    public static void postRefreshCar() {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(1);
        EventBus.getDefault().post(eventBusMessage);
    }


    public static void postChangeCar(int alarmStatus) {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(7);
        eventBusMessage.setData(alarmStatus);
        EventBus.getDefault().post(eventBusMessage);
    }

    public static void postRefreshOrder() {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(2);
        EventBus.getDefault().post(eventBusMessage);
    }

    public static void postUmRegisterSuccess(UmengToken umengToken) {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(15);
        eventBusMessage.setData(umengToken);
        // EventBus retains one sticky event per class, so this message and the photo-status one
        // replace each other as the retained sticky event.
        EventBus.getDefault().postSticky(eventBusMessage);
    }

    public static void postRefreshDefault(int position) {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(2);
        EventBus.getDefault().post(eventBusMessage);
    }

    /**
     * 友盟推送过来的消息
     */
    public static void postStickUMPush(Bundle bundle) {
        //照片状态推送过来的消息
        if (bundle.getInt("pushType") == 4
                && bundle.getString("code").equals("photoStatus")){
            // Reached only for pushType 4 (getInt gives 0 when the key is absent) with code
            // photoStatus; a code string must exist in the bundle, since equals is called on it.
            EventBusMessage eventBusMessage = new EventBusMessage();
            eventBusMessage.setCode(17);
            // A missing jsonValue makes Gson return null, so the message then carries null data.
            eventBusMessage.setData(new Gson().fromJson(bundle.getString("jsonValue"), PhotoStatus.class));
            EventBus.getDefault().postSticky(eventBusMessage);
        }

    }
}
