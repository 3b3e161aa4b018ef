/*
 * Receives messages from the XG push service and republishes text messages as photo status
 * updates. Each text message body is parsed as JSON into a PhotoStatus and set on the
 * application-wide photoStatusMediatorLiveData. The same body is then forwarded unparsed in a
 * Bundle through EventMessageUtil. None of the other XGPushBaseReceiver callbacks publishes
 * anything.
 */
package com.quararia.icar.xg;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.model.PhotoStatus;
import com.quararia.icar.util.EventMessageUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class XgReceiver extends XGPushBaseReceiver
{
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage)
    {
        Log.e("caonima","xgPushTextMessage="+xgPushTextMessage.getContent());
        String date=xgPushTextMessage.getContent();
        // The content is expected to be PhotoStatus JSON; malformed text makes Gson throw before
        // anything is published.
        PhotoStatus photoStatus=new Gson().fromJson(date, PhotoStatus.class);
        MainApplication.photoStatusMediatorLiveData.setValue(photoStatus);
        // The bundle carries pushType 4, the code photoStatus and the original JSON text rather
        // than the parsed object.
        Bundle bundle=new Bundle();
        bundle.putInt("pushType",4);
        bundle.putString("code","photoStatus");
        bundle.putString("jsonValue",date);
        EventMessageUtil.postStickUMPush(bundle);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult)
    {
        int actionType=xgPushClickedResult.getActionType();
        String date=xgPushClickedResult.getContent();
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult)
    {

    }

    @Override
    public void onUnregisterResult(Context context, int i)
    {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s)
    {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s)
    {

    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult)
    {

    }
}
