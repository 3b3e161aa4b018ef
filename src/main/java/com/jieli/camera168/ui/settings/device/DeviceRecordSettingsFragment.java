/*
 * Lets the user pick a recording quality level for the connected camera's front view and, when
 * present, its rear view, then sends that choice to the device. Radio changes go through
 * changeRecordLevel. It either shows a dialog asking to stop an ongoing recording or calls
 * setRecordParams directly. Device notifications from onCmdCallback are matched in
 * handleCmdCallback and become state messages on the shared main handler. The fields
 * changeFrontRecordIndex, changeRearRecordIndex and isStopRecording carry a pending change across
 * these asynchronous steps. syncDeviceStatus redraws the radios from cached device info on resume,
 * on cancel and after a failed change.
 */
package com.jieli.camera168.ui.settings.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceDesc;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.dialog.OnViewClickListener;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceRecordSettingsFragment extends BaseFragment {

    /**
     * Codes come from HandlerManage so they do not clash with other users of the shared main
     * handler; the filter registered in initHandler passes only these two codes to this fragment.
     */
    private static final int MSG_SET_RECORD_PARAM_STATE = HandlerManage.getFreeMessageCode();
    private static final int MSG_SYNC_DEVICE_STATUS = HandlerManage.getFreeMessageCode();
    /**
     * Values placed in arg1 of MSG_SET_RECORD_PARAM_STATE. STATE_ERROR is 0, so an empty message
     * with that code, as sent by backToSettings, lands in the error branch.
     */
    private static final int STATE_ERROR = 0;
    private static final int STATE_START = 1;
    private static final int STATE_STOP = 2;

    /**
     * Bundle keys that carry the pending camera type and radio index from showNotifyDialog to the
     * confirm listener.
     */
    private static final String KEY_CAMERA_TYPE = "camera_type";
    private static final String KEY_SELECTED_POSITION = "selected_pos";

    private LinearLayout mFrontLayout;
    private RadioGroup mFrontRadioGroup;
    private LinearLayout mRearLayout;
    private RadioGroup mRearRadioGroup;

    private CommonActivity mActivity;
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;
    private CommonDialog mNotifyDialog;

    /**
     * Radio index waiting to be applied or confirmed for each camera, or -1 when nothing is
     * pending; both are reset in the STATE_STOP and STATE_ERROR branches.
     */
    private int changeFrontRecordIndex = -1, changeRearRecordIndex = -1;
    /**
     * Set once the device accepts the stop-recording command, so a later VIDEO_CTRL notification
     * with status "0" knows it should apply the pending index.
     */
    private boolean isStopRecording = false;

    public static DeviceRecordSettingsFragment newInstance(){
        return new DeviceRecordSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a CommonActivity; any other host throws
        // ClassCastException here.
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback for when onAttach did not set the activity.
        if(null == mActivity){
            mActivity = (CommonActivity)getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_record_settings, container, false);
        // initView also creates the handler, so it must run before onResume posts to mHandler.
        initView(view);
        enableClientCallback();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume redraws the radio groups from the cached device settings.
        mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the dialog and unregisters the filter, so messages posted to the shared handler
        // after detach no longer reach this fragment.
        dismissNotifyDialog();
        if(null != mHandlerFilter){
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        if(null != mActivity){
            mActivity.updateTopBar(getString(R.string.setting_record_quality), R.drawable.bg_back_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null tip means no toast, only the state reset and the back navigation.
                    backToSettings(null);
                }
            }, 0, null);
        }
    }

    @Override
    public void initView(View view) {
        mFrontLayout = (LinearLayout) view.findViewById(R.id.front_record_settings_layout);
        mFrontRadioGroup = (RadioGroup) view.findViewById(R.id.record_quality_front_radio_group);

        mRearLayout = (LinearLayout) view.findViewById(R.id.rear_record_settings_layout);
        mRearRadioGroup = (RadioGroup) view.findViewById(R.id.record_quality_rear_radio_group);

        initHandler();

        mFrontRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mRearRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public void initHandler() {
        // The guard stops a repeated onCreateView from registering a second filter for the same
        // codes.
        if(null == mHandler){
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_SET_RECORD_PARAM_STATE);
            mHandlerFilter.addMessageCode(MSG_SYNC_DEVICE_STATUS);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    @Override
    protected void onConnectState(int state) {
        // Any state other than 0 leaves this screen with a not-connected toast.
        if(0 != state){
            backToSettings(getString(R.string.device_not_connect));
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo notifyInfo) {
        handleCmdCallback(notifyInfo);
    }

    private OnViewClickListener mLeftClickListener = new OnViewClickListener() {
        @Override
        public void onClick(View view, DialogFragment fragment) {
            // Cancelling drops the pending choice by redrawing the radios from device info, which
            // checks the stored level again.
            dismissNotifyDialog();
            mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
        }
    };

    private OnViewClickListener mRightClickListener = new OnViewClickListener() {
        @Override
        public void onClick(View view, DialogFragment fragment) {
            // The bundle holds the values from the most recent showNotifyDialog call.
            Bundle bundle = mNotifyDialog.getArguments();
            if(null != bundle){
                int type = bundle.getInt(KEY_CAMERA_TYPE, -1);
                int selectPosition = bundle.getInt(KEY_SELECTED_POSITION, -1);
                // Only type 2 selects the rear index; any other value, including the -1 default,
                // is treated as front.
                if(type == 2){ //后视
                    changeRearRecordIndex = selectPosition;
                }else {
                    changeFrontRecordIndex = selectPosition;
                }
                // This only sends the stop. The new parameters are applied later in
                // handleCmdCallback, when VIDEO_CTRL reports status "0" while isStopRecording is
                // true.
                stopDeviceRecording();
            }
            dismissNotifyDialog();
        }
    };

    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after the fragment has left; getString and the views need
            // an attached fragment.
            if(isDetached() || !isAdded()){
                return;
            }
            if(null == msg) return;
            if(msg.what == MSG_SET_RECORD_PARAM_STATE){
                switch (msg.arg1){
                    // START is only a marker and needs no UI update.
                    case STATE_START:{
                        break;
                    }

                    case STATE_STOP:{
                        // arg2 of 1 means the device echoed the requested level. Any other value
                        // shows the failure toast and redraws the radios from device info.
                        boolean result = msg.arg2 == 1;
                        if(result){
                            ToastUtil.showToastShort(getString(R.string.set_ok));
                        }else {
                            ToastUtil.showToastShort(getString(R.string.set_failed));
                            mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
                        }
                        isStopRecording = false;
                        changeFrontRecordIndex = -1;
                        changeRearRecordIndex = -1;
                        break;
                    }

                    // Reached from backToSettings, whose empty message has arg1 0. It drops any
                    // pending change and the dialog, then resyncs.
                    case STATE_ERROR:{
                        isStopRecording = false;
                        changeFrontRecordIndex = -1;
                        changeRearRecordIndex = -1;
                        dismissNotifyDialog();
                        mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
                        break;
                    }
                }
            }else if(msg.what == MSG_SYNC_DEVICE_STATUS){
                syncDeviceStatus();
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if(!mClientManager.isClientConnected()){
                backToSettings(getString(R.string.device_not_connect));
                return;
            }
            String deviceIp = mClientManager.getClientConnectedIpAddress();
            // The checked id is turned into a child position, which is compared with the stored
            // level. For example, checking the third button gives index 2; if the stored front
            // level is already 2, nothing is sent. The same check makes setChecked calls from
            // syncDeviceStatus harmless.
            DeviceSettingInfo deviceSettingInfo = mDeviceInfoManager.getDeviceSettingInfo(deviceIp);

            if(radioGroup == mFrontRadioGroup){ //前视
                int oldIndex = deviceSettingInfo.getFrontRecordLevel();
                View view = radioGroup.findViewById(i);
                int index = mFrontRadioGroup.indexOfChild(view);
                // An id that matches no child, as after clearCheck, gives -1 and is ignored.
                if(index < 0 || index >= mFrontRadioGroup.getChildCount()) return;
                if(index != oldIndex){
                    changeRecordLevel(1, index);
                }
            }else if(radioGroup == mRearRadioGroup){ //后视
                int oldIndex = deviceSettingInfo.getRearRecordLevel();
                View view = radioGroup.findViewById(i);
                int index = mRearRadioGroup.indexOfChild(view);
                if(index < 0 || index >= mRearRadioGroup.getChildCount()) return;
                if(index != oldIndex){
                    changeRecordLevel(2, index);
                }
            }
        }
    };

    private void backToSettings(String tip){
        // An empty message has arg1 0, which is STATE_ERROR, so leaving the screen also clears any
        // pending change.
        mHandler.sendEmptyMessage(MSG_SET_RECORD_PARAM_STATE);
        if(!TextUtils.isEmpty(tip)){
            ToastUtil.showToastShort(tip);
        }
        if(null != mActivity){
            mActivity.onBackPressed();
        }
    }

    /**
     * Shows the rear section only when the device reports a rear view. The front section is always
     * made visible first. Each group is rewritten only when its checked index differs from the
     * stored level, and returns early if either cached object is missing.
     */
    private void syncDeviceStatus(){
        if(!mClientManager.isClientConnected()){
            backToSettings(getString(R.string.device_not_connect));
            return;
        }

        String deviceIp = mClientManager.getClientConnectedIpAddress();
        DeviceDesc desc = mDeviceInfoManager.getDeviceDesc(deviceIp);
        DeviceSettingInfo deviceSettingInfo = mDeviceInfoManager.getDeviceSettingInfo(deviceIp);
        if(null == desc || null == deviceSettingInfo) return;
        if(deviceSettingInfo.isExistRearView()){ //是否存在后视设备
            mRearLayout.setVisibility(View.VISIBLE);

            // Index of the currently checked rear button, or -1 when none is checked.
            int selectIndex = mRearRadioGroup.indexOfChild(mRearRadioGroup.findViewById(mRearRadioGroup.getCheckedRadioButtonId()));
            int level = deviceSettingInfo.getRearRecordLevel();
            JL_Log.i(tag, "syncDeviceStatus :: selectedIndex = "+selectIndex+", rearRecordIndex = "+level);
            if(selectIndex != level){
                // Entries are level indices written as decimal strings. Each valid entry makes the
                // matching radio visible, and other children keep their current visibility. For
                // example, ["0","2"] with level 2 shows buttons 0 and 2 and checks button 2.
                // Entries that are not digits or are outside the child range are skipped.
                List<String> info = desc.getBehind_record_support();
                if(null != info && info.size() > 0){
                    for(int i = 0; i < info.size(); i++){
                        String temp = info.get(i);
                        if(!TextUtils.isEmpty(temp) && TextUtils.isDigitsOnly(temp)){
                            int index = Integer.valueOf(temp);
                            if(index > -1 && index < mRearRadioGroup.getChildCount()){
                                mRearRadioGroup.getChildAt(index).setVisibility(View.VISIBLE);
                                // setChecked fires the change listener, but the index then equals
                                // the stored level, so no command is sent.
                                if(level == index){
                                    ((RadioButton)mRearRadioGroup.getChildAt(index)).setChecked(true);
                                }
                            }
                        }
                    }
                }else {
                    // An empty or missing support list hides the whole rear section.
                    mRearLayout.setVisibility(View.GONE);
                }
            }
        }else {
            mRearLayout.setVisibility(View.GONE);
        }

        mFrontLayout.setVisibility(View.VISIBLE);
        int selectIndex = mFrontRadioGroup.indexOfChild(mFrontRadioGroup.findViewById(mFrontRadioGroup.getCheckedRadioButtonId()));
        int level = deviceSettingInfo.getFrontRecordLevel();
        JL_Log.i(tag, "syncDeviceStatus :: selectedIndex = "+selectIndex+", frontRecordIndex = "+level);
        if(selectIndex != level){
            List<String> info = desc.getForward_record_support();
            if(null != info && info.size() > 0){
                for(int i =0; i < info.size(); i++){
                    String temp = info.get(i);
                    // Unlike the rear loop, parsing is left to CommonUtil.convertToInt; any result
                    // outside the child range is skipped by the bounds check below.
                    int index = CommonUtil.convertToInt(temp);
                    JL_Log.i(tag, "syncDeviceStatus :: level = "+index +", count = "+ mFrontRadioGroup.getChildCount());
                    if(index > -1 && index < mFrontRadioGroup.getChildCount()){
                        mFrontRadioGroup.getChildAt(index).setVisibility(View.VISIBLE);
                        if(level == index){
                            ((RadioButton)mFrontRadioGroup.getChildAt(index)).setChecked(true);
                        }
                    }
                }
            }else {
                // The front section is hidden only when its support list is empty and the checked
                // index differs from the stored level.
                mFrontLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * cameraType 1 means front and 2 means rear; a negative index is ignored.
     */
    private void changeRecordLevel(int cameraType, int index){
        if(index < 0){
            return;
        }
        if(!mClientManager.isClientConnected()){
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        String deviceAddress = mClientManager.getClientConnectedIpAddress();
        // Status 1 means the device is recording, so the user must first confirm stopping it; any
        // other status sends the parameters at once.
        int recordStatus = mDeviceInfoManager.getRecordStatus(deviceAddress);
        if(recordStatus == 1){ //录像中
            showNotifyDialog(cameraType, index); //确认是否停止录像
        }else { //设置录像参数
            setRecordParams(cameraType, index);
        }
    }

    private void showNotifyDialog(int cameraType, int selectPosition){
        // The dialog is built lazily. dismissNotifyDialog sets it to null, so the next call builds
        // a fresh one.
        if(null == mNotifyDialog){
            mNotifyDialog = new CommonDialog.Builder()
                    .cancel(false)
                    .title(getString(R.string.dialog_warning))
                    .titleColor(getResources().getColor(R.color.text_red))
                    .content(getString(R.string.stop_recording_tip))
                    .left(getString(R.string.cancel))
                    .leftClickListener(mLeftClickListener)
                    .right(getString(R.string.confirm))
                    .rightClickListener(mRightClickListener)
                    .build();
        }

        // Arguments are replaced on every call, so the confirm button applies the most recent
        // choice.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CAMERA_TYPE, cameraType);
        bundle.putInt(KEY_SELECTED_POSITION, selectPosition);
        mNotifyDialog.setArguments(bundle);
        // If the dialog is already visible, only its arguments change.
        if(!mNotifyDialog.isShow()){
            mNotifyDialog.show(getFragmentManager(), "stop_recording_dialog");
        }
    }

    private void dismissNotifyDialog(){
        if(null != mNotifyDialog){
            if(mNotifyDialog.isShow()){
                mNotifyDialog.dismiss();
            }
            mNotifyDialog = null;
        }
    }

    private void stopDeviceRecording(){
        mClientManager.recordVideo(false, new SendResponse(){
            @Override
            public void onResponse(Integer integer) {
                // A response of 1 means the device accepted the stop. Anything else leaves the
                // screen with a send-failed toast.
                if(1 != integer){
                    backToSettings(getString(R.string.send_cmd_failed));
                }else {
                    isStopRecording = true;
                }
            }
        });
    }

    private void setRecordParams(int cameraType, int selectPosition){
        // Cleared so that a later VIDEO_CTRL stop notification does not send these parameters
        // again.
        isStopRecording = false;
        // res[0] is the width and res[1] the height for the chosen index. The device later reports
        // w and h, which adjustRtsResolution maps back to a level for comparison.
        int[] res = CommonUtil.getRtsResolution(selectPosition);

        String deviceAddress = mClientManager.getClientConnectedIpAddress();
        DeviceSettingInfo deviceSettingInfo = mDeviceInfoManager.getDeviceSettingInfo(deviceAddress);
        // Posts STATE_START, which the message callback accepts without doing anything.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_START, 0));
        if(cameraType == 2){ //后视
            // The rear camera keeps its stored format, and the front camera also keeps its stored
            // rate; only the resolution changes.
            int rearFormat = deviceSettingInfo.getRearFormat();
            mClientManager.setRearVideoParams(res[0], res[1], rearFormat, new SendResponse() {
                @Override
                public void onResponse(Integer integer) {
                    if(1 != integer){
                        backToSettings(getString(R.string.send_cmd_failed));
                    }else {
                        // The pending index is recorded only after the device accepts the command,
                        // so a parameter notification that comes earlier is ignored.
                        changeRearRecordIndex = selectPosition;
                    }
                }
            });
        }else {
            int frontFormat = deviceSettingInfo.getFrontFormat();
            int frontRate = deviceSettingInfo.getFrontRate();
            mClientManager.setFrontVideoParams(res[0], res[1], frontFormat, frontRate, new SendResponse() {
                @Override
                public void onResponse(Integer integer) {
                    if(1 != integer){
                        backToSettings(getString(R.string.send_cmd_failed));
                    }else {
                        changeFrontRecordIndex = selectPosition;
                    }
                }
            });
        }
    }

    /**
     * Turns device notifications into steps of the pending change. A stop notification applies the
     * queued parameters, and parameter echoes confirm or reject the requested level. For error
     * notifications, the pending change fails only if it was waiting on that topic.
     */
    private void handleCmdCallback(NotifyInfo info){
        String topic = info.getTopic();
        if(TextUtils.isEmpty(topic)) return;

        int errorType = info.getErrorType();

        // A null parameter map becomes an empty one, so the lookups below return null instead of
        // throwing.
        Map map = info.getParams();
        if(null == map){
            map = new HashMap();
        }

        int type = -1;
        String deviceAddress = mClientManager.getClientConnectedIpAddress();
        DeviceSettingInfo deviceSettingInfo = mDeviceInfoManager.getDeviceSettingInfo(deviceAddress);
        // Topics are mapped to small case numbers; an unknown topic keeps -1 and matches no case.
        if(errorType == 0){
            switch (topic){
                case "VIDEO_CTRL":
                    type = 0;
                    break;
                case "PULL_VIDEO_STATUS":
                    type = 1;
                    break;
                case "PULL_VIDEO_PARAM":
                    type = 2;
                    break;
                case "VIDEO_PARAM":
                    type = 3;
                    break;
            }
            switch (type){
                case 0:{ //录像控制
                    // The cast requires the status value to be a String.
                    String status = (String)map.get("status");
                    if("0".equals(status)){ //停止
                        if(isStopRecording){
                            if(changeFrontRecordIndex > -1 || changeRearRecordIndex > -1){
                                // 前视优先于后视
                                int cameraType = -1, selectPosition = -1;
                                // Rear is set first and front then overwrites it, so when both are
                                // pending only the front index is applied.
                                if(changeRearRecordIndex > -1){
                                    cameraType = 2;
                                    selectPosition = changeRearRecordIndex;
                                }
                                if(changeFrontRecordIndex > -1){
                                    cameraType = 1;
                                    selectPosition = changeFrontRecordIndex;
                                }
                                setRecordParams(cameraType, selectPosition);
                            }
                        }
                    }
                    break;
                }

                case 1: { //RTSP状态查询
                    Object status = map.get("status");
                    boolean isRecording = "1".equals(status); //是否录像中
                    // Only a pending rear change reacts here. When the stream is not recording, it
                    // schedules a resync one second later and posts STATE_STOP with arg2 0, which
                    // shows the failed toast and clears both pending indices.
                    if(changeRearRecordIndex > -1 && !isRecording){ //后视
                        mHandler.sendEmptyMessageDelayed(MSG_SYNC_DEVICE_STATUS, 1000);
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                    }
                    break;
                }

                case 2: { //参数拉取
                    // Rear results arrive as PULL_VIDEO_PARAM and front results as VIDEO_PARAM.
                    // The reported width and height are mapped back to a level. For example, a
                    // pending rear index 1 with w and h that map to level 1 updates both stored
                    // rear levels and posts success; any other level posts failure.
                    if(changeRearRecordIndex > -1){
                        String w = (String)map.get("w");
                        String h = (String)map.get("h");
                        int width = CommonUtil.convertToInt(w);
                        int height = CommonUtil.convertToInt(h);
                        // If either value fails to parse to a number other than -1, nothing is
                        // posted and the pending index stays set.
                        if(width != -1 && height != -1){
                            int transformToLevel = CommonUtil.adjustRtsResolution(width, height);
                            if(changeRearRecordIndex == transformToLevel){
                                deviceSettingInfo.setRearRecordLevel(transformToLevel);
                                deviceSettingInfo.setRearLevel(transformToLevel);
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 1));
                            }else {
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                            }
                        }
                    }
                    break;
                }

                case 3: { //参数配置
                    if(changeFrontRecordIndex > -1){
                        String w = (String)map.get("w");
                        String h = (String)map.get("h");
                        int width = CommonUtil.convertToInt(w);
                        int height = CommonUtil.convertToInt(h);
                        if(width != -1 && height != -1){
                            int transformToLevel = CommonUtil.adjustRtsResolution(width, height);
                            JL_Log.i(tag, "callback : level : "+transformToLevel+", changeFrontRecordIndex : "+changeFrontRecordIndex);
                            // A match stores the level in both front fields, so the next
                            // syncDeviceStatus sees it as current.
                            if(changeFrontRecordIndex == transformToLevel){
                                deviceSettingInfo.setFrontRecordLevel(transformToLevel);
                                deviceSettingInfo.setFrontLevel(transformToLevel);
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 1));
                            }else {
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                            }
                        }
                    }
                    break;
                }
            }
        }else {
            switch (topic){
                case "VIDEO_CTRL": //录像控制出现错误
                    // An error on the stop command matters only when a change was waiting on that
                    // stop.
                    if(isStopRecording && (changeFrontRecordIndex > -1 || changeRearRecordIndex > -1)){
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                    }
                    break;
                // Both errors end a pending rear change with the failure branch; the front change
                // is not affected.
                case "PULL_VIDEO_STATUS": //获取RTSP状态失败
                case "PULL_VIDEO_PARAM": //参数拉取错误
                    if(changeRearRecordIndex > -1){
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                    }
                    break;
                case "VIDEO_PARAM": //参数配置出现错误
                    // A parameter error ends only a pending front change.
                    if(changeFrontRecordIndex > -1){
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                    }
                    break;
            }
        }
    }

}
