/*
 * Runs as a started Android service that keeps the socket link to a camera device and turns the
 * device's notifications into stored per-address device state. Callers start it through
 * sendServiceCmd, and onStartCommand acts on the command code it carries: 1 opens a client, 2
 * closes it and switches Wi-Fi, and 6 tears down the app and exits the process. Each notification
 * from ClientManager reaches mEventCallback, which passes it to handleCmdDataEvent. That method
 * updates the DeviceSettingInfo kept under the connected IP address and starts helper threads: the
 * heartbeat, the SDP server, the thumbnail cleaner and the description download. A heartbeat
 * timeout comes back as a message on the static MyHandler, which works through the static fields
 * assigned in onCreate. release stops every helper and is run from both onDestroy and
 * onTaskRemoved.
 */
package com.jieli.camera168.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.thread.ClearThumbTask;
import com.jieli.camera168.thread.DeviceDescription;
import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.thread.HeartbeatTask;
import com.jieli.camera168.thread.IThreadActivityListener;
import com.jieli.camera168.thread.SDPServer;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.EventCallback;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.util.ActivityManager;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.PreferencesHelper;
import com.jieli.camera168.util.TimeFormat;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.camera168.util.WifiHelper;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.utils.Code;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络通信服务
 */
public class CommunicationService extends Service {
    private static final String tag = CommunicationService.class.getSimpleName();
    /**
     * These are static so the static MyHandler can reach them without a service reference; they
     * are assigned in onCreate, and the handler depends on that having run first.
     */
    private static ClientManager mClientManager;
    private static MainApplication mApplication;
    private static DeviceInfoManager mDeviceInfoManager;
    /**
     * Obtained in onCreate; release quits it and sets it to null, after which setupFileScanner
     * does nothing.
     */
    private FileScanner mFileScanner;
    /**
     * Private codes that MyHandler handles: 17 opens a client to the address in msg.obj, and 18
     * closes the client.
     */
    private static final int MSG_CONNECT_CTP = 17;
    private static final int MSG_DISCONNECT_CTP = 18;
    /**
     * Public so that code holding mHandler, which is passed to HeartbeatTask, can post it;
     * MyHandler then closes the client and returns the UI to the main screen.
     */
    public static final int MSG_HEARTBEAT_CONNECTION_TIMEOUT = 16;//设备连接连接超时
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the service, so
     * handleMessage runs on that thread.
     */
    private final Handler mHandler = new MyHandler();
    private HeartbeatTask mHeartbeatTask = null;//Socket心跳线程
    private SDPServer mServer = null;
    /**
     * Stops a second createClient while one attempt is pending. onStartCommand sets it after
     * createClient, and mEventCallback clears it when a state other than 2 is reported.
     */
    private volatile boolean isConnecting = false;
    /**
     * Used as defaults when the first VIDEO_PARAM or PULL_VIDEO_PARAM lacks numeric fps or rate;
     * after that, each holds whichever front or rear value was parsed last.
     */
    private int mFrameRate = 30;//帧率
    private int mSampleRate = 8000;//采样率
    /**
     * A null value means no download thread is held; the thread's own listener or
     * stopDownloadDeviceDesc resets it to null so that a later access can start a new one.
     */
    private DeviceDescription loadDeviceDesTxt;
    private ClearThumbTask clearThumbTask;

    public static void sendServiceCmd(Context context, int cmd, String connectAddr, int connectPort) {
        if (context == null) return;
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, CommunicationService.class);
        intent.putExtra("service_command", cmd);
        if (!TextUtils.isEmpty(connectAddr)) {
            intent.putExtra("connect_ip", connectAddr);
        }
        if (connectPort > 0) {
            intent.putExtra("connect_port", connectPort);
        }
        appContext.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound; all requests arrive as
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JL_Log.i(tag, "=====CommunicationService==onCreate=====");
        mClientManager = ClientManager.getInstance();
        // The callback is registered before anything else, so notifications are routed to
        // handleCmdDataEvent from the moment the service exists; release unregisters it.
        mClientManager.registerEventCallback(mEventCallback);
        mApplication = MainApplication.getApplication();
        mDeviceInfoManager = DeviceInfoManager.getInstance();
        mFileScanner = FileScanner.getInstance();
        // With a null folder, the scan request covers the path built from the package name alone.
        setupFileScanner(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system can restart the service and pass a null intent; that case
        // is ignored, and the sticky mode is kept.
        if (intent == null) {
            return START_STICKY;
        }
        // If the extra is missing, the value is -1, which matches no case, so the intent only
        // logs.
        int cmd = intent.getIntExtra("service_command", -1);
        JL_Log.i(tag, "onStartCommand==========cmd=" + cmd);
        switch (cmd) {
            case 1: {
                // While a connect is pending, repeated command 1 intents are dropped rather than
                // creating a second client.
                if (!isConnecting) {
                    String connectAddr = intent.getStringExtra("connect_ip");
                    if (TextUtils.isEmpty(connectAddr)) {
                        connectAddr = "192.168.1.1";
                    }
                    int connectPort = intent.getIntExtra("connect_port", 0);
                    if (connectPort <= 0) {
                        connectPort = 3333;
                    }
                    // The flag is set after createClient returns; it is reset only by
                    // mEventCallback.onStateChanged.
                    mClientManager.createClient(connectAddr, connectPort);
                    isConnecting = true;
                }
                break;
            }
            case 2: {
                // Closes the client first, then changes Wi-Fi away from the device network.
                mClientManager.closeClient();
                switchOtherWifi();
                break;
            }
            case 6: {
                // Pops every activity and stops the service; System.exit then ends the whole
                // process, so nothing after it runs.
                ActivityManager.getInstance().popAllActivity();
                stopService(new Intent(getApplicationContext(), CommunicationService.class));
                stopSelf();
                System.exit(0);
                break;
            }
        }
        return START_STICKY;
    }

    /**
     * 接收Socket命令处理
     */
    private void handleCmdDataEvent(NotifyInfo info) {
        // A null notification or an empty topic is ignored before any lookup. Device and settings
        // objects are fetched by the currently connected IP; a fresh object is created when none
        // is stored, so the setters below never act on null.
        if (null == info) return;
        String topic = info.getTopic();
        if (TextUtils.isEmpty(topic)) return;
        String curIpAddr = ClientManager.getInstance().getClientConnectedIpAddress();
        DeviceInfo mDeviceInfo = mDeviceInfoManager.getDeviceInfo(curIpAddr);
        if (null == mDeviceInfo) mDeviceInfo = new DeviceInfo();
        DeviceSettingInfo mDeviceSettingInfo = mDeviceInfoManager.getDeviceSettingInfo(curIpAddr);
        if (null == mDeviceSettingInfo) mDeviceSettingInfo = new DeviceSettingInfo();

        int errCode = info.getErrorType();
        Map<String, String> map = info.getParams();
        // A missing parameter map becomes an empty one, so each map.get below returns null instead
        // of throwing.
        if (null == map) {
            map = new HashMap<>();
        }
        // A non-zero error type is only logged and handled for three topics, then the method
        // returns early, skipping the final updateDeviceSettingInfo.
        if (errCode != 0) {
            JL_Log.e(tag, "Topic " + topic + ", error msg: " + Code.getCodeDescription(errCode));
            switch (topic) {
                case "APP_ACCESS"://设备登录态权限认证
                    accessDeviceFailed();
                    break;
                case "CLOSE_PULL_RT_STREAM"://关闭后视视频
                    mDeviceSettingInfo.setExistRearView(false);
                    // For error 15 while the camera type is 2, a true flag is saved under the
                    // auto-rear key for the device UUID; with either type, the camera type is then
                    // reset to 1.
                    if (15 == errCode) {
                        if (2 == mDeviceSettingInfo.getCameraType()) {
                            PreferencesHelper.putBooleanValue(getApplicationContext(), CommonUtil.getAutoRearCameraKey(mDeviceInfoManager.getUUID((curIpAddr))), true);
                        }
                        mDeviceSettingInfo.setCameraType(1);
                    }
                    break;
                case "TF_CAP":
                    // A failed TF_CAP query marks the card as status 0 for this address.
                    mDeviceInfoManager.updateCardStatus(curIpAddr, 0);
                    break;
            }
            return;
        }
        switch (topic) {
            case "KEEP_ALIVE_INTERVAL"://保活包时间协商
                // The heartbeat must be started before setHeartBeatInterval, because that method
                // ignores the call while mHeartbeatTask is null.
                int interval = Integer.parseInt(map.get("timeout"));
                //设置心跳包超时
                startHeartBeatTask();
                JL_Log.i(tag, "Timeout interval:" + interval);
                setHeartBeatInterval(interval);
                break;
            case "SD_STATUS"://sd卡状态
                JL_Log.i(tag, "TF Card state:" + map.get("online"));
                // Only the exact string "1" counts as online; any other value, including a missing
                // key, records status 0.
                if ("1".equals(map.get("online"))) {
                    mDeviceInfoManager.updateCardStatus(curIpAddr, 1);
                } else {
                    mDeviceInfoManager.updateCardStatus(curIpAddr, 0);
                }
                break;
            case "APP_ACCESS":
                handleAccessEvent();
                break;
            case "BAT_STATUS"://电池电量
                int level = CommonUtil.convertToInt(map.get("level"));
                mDeviceSettingInfo.setBatStatus(level);
                break;
            case "UUID":
                String uuid = map.get("uuid");
                if (!TextUtils.isEmpty(uuid)) {
                    JL_Log.i(tag, "device uuid :" + uuid);
                    mDeviceInfoManager.updateUUID(curIpAddr, uuid);
                }
                break;
            case "SCREEN_PRO"://息屏时间
                int data = CommonUtil.convertToInt(map.get("pro"));
                mDeviceSettingInfo.setScreenOn(data);
                break;
            // Each keep-alive from the device clears the heartbeat's missed count, which keeps
            // MSG_HEARTBEAT_CONNECTION_TIMEOUT from being posted.
            case "CTP_KEEP_ALIVE":
                resetHeartBeatTask();
                break;
            case "VIDEO_CTRL":
                // A status of "1" maps to record state 1 and any other non-empty value to 2; a
                // missing or empty status leaves the state unchanged.
                String status = map.get("status");
                if (!TextUtils.isEmpty(status)) {
                    if ("1".equals(status)) {
                        mDeviceSettingInfo.setRecordState(1);
                    } else {
                        mDeviceSettingInfo.setRecordState(2);
                    }
                }
                break;
            case "VIDEO_FINISH":
                String statusFinish = map.get("status");
                if (!TextUtils.isEmpty(statusFinish)) {
                    if ("1".equals(statusFinish))
                        mDeviceSettingInfo.setRecordState(1);
                    else
                        mDeviceSettingInfo.setRecordState(2);
                }
                break;
            case "PHOTO_RESO"://拍照分辨率
                int photoReso = CommonUtil.convertToInt(map.get("res"));
                mDeviceSettingInfo.setPhotoReso(photoReso);
                break;
            case "TF_CAP"://剩余与总存储空间
                int left = CommonUtil.convertToInt(map.get("left"));
                int total = CommonUtil.convertToInt(map.get("total"));
                // Both sizes are stored only when neither converted value is -1; otherwise the
                // previous storage figures remain.
                if (left != -1 && total != -1) {
                    mDeviceSettingInfo.setLeftStorage(left);
                    mDeviceSettingInfo.setTotalStorage(total);
                }
                break;
            case "GRA_SEN"://重力感应
                int sen = CommonUtil.convertToInt(map.get("gra"));
                mDeviceSettingInfo.setGravitySensor(sen);
                break;
            case "VIDEO_MIC"://录像声音
                // Boolean settings here are true only for the exact string "1"; "0", other text or
                // a missing key all give false.
                boolean videoMic = "1".equals(map.get("mic"));
                mDeviceSettingInfo.setVideoMic(videoMic);
                break;
            case "VIDEO_INV"://录像时间
                int videoInv = CommonUtil.convertToInt(map.get("gap"));
                mDeviceSettingInfo.setVideoInv(videoInv);
                break;
            case "VIDEO_DATE"://录像日期
                boolean videoDate = "1".equals(map.get("dat"));
                mDeviceSettingInfo.setVideoDate(videoDate);
                break;
            case "VIDEO_PAR_CAR"://停车监控
                boolean videoParCar = "1".equals(map.get("par"));
                mDeviceSettingInfo.setVideoParCar(videoParCar);
                break;
            case "VIDEO_WDR"://宽动态
                boolean videoWDR = "1".equals(map.get("wdr"));
                mDeviceSettingInfo.setVideoWdr(videoWDR);
                break;
            case "VIDEO_EXP"://曝光
                int videoExp = CommonUtil.convertToInt(map.get("exp"));
                mDeviceSettingInfo.setVideoExp(videoExp);
                break;
            case "MOVE_CHECK"://移动侦测
                boolean moveCheck = "1".equals(map.get("mot"));
                mDeviceSettingInfo.setMoveCheck(moveCheck);
                break;
            case "VIDEO_LOOP"://循环录像
                int videoLoop = CommonUtil.convertToInt(map.get("cyc"));
                mDeviceSettingInfo.setVideoLoop(videoLoop);
                break;
            case "TV_MODE"://视频输出制式
                int mode = CommonUtil.convertToInt(map.get("tvm"));
                mDeviceSettingInfo.setTvMode(mode);
                break;
            // Accepted but ignored; the settings are still written back at the end like any other
            // topic.
            case "LANGUAGE"://语言
                break;
            case "FORMAT"://格式化SD卡
                // Reports the format to the rest of the app as a broadcast; no stored setting
                // changes.
                sendBroadcast(new Intent("com.jieli.camera168_plus_format_sdcard"));
                break;
            case "LIGHT_FRE"://电源频率
                int lightFrequece = CommonUtil.convertToInt(map.get("fre"));
                mDeviceSettingInfo.setLightFrequece(lightFrequece);
                break;
            case "AUTO_SHUTDOWN"://自动关机
                int autoShutdown = CommonUtil.convertToInt(map.get("aff"));
                mDeviceSettingInfo.setAutoShutdown(autoShutdown);
                break;
            case "BOARD_VOICE"://开关机声音
                boolean openBootSound = "1".equals(map.get("bvo"));
                mDeviceSettingInfo.setOpenBootSound(openBootSound);
                break;
            case "KEY_VOICE"://按键声音
                boolean keyVoice = "1".equals(map.get("kvo"));
                mDeviceSettingInfo.setKeyVoice(keyVoice);
                break;
            case "DOUBLE_VIDEO"://双码流
                boolean doubleVideo = "1".equals(map.get("two"));
                mDeviceSettingInfo.setDoubleVideo(doubleVideo);
                break;
            case "PHOTO_EXP"://拍照曝光
                int photoExp = CommonUtil.convertToInt(map.get("exp"));
                mDeviceSettingInfo.setPhotoExp(photoExp);
                break;
            case "PHOTO_ISO"://ISO
                int photoIso = CommonUtil.convertToInt(map.get("iso"));
                mDeviceSettingInfo.setPhotoIso(photoIso);
                break;
            case "PHOTO_QUALITY"://质量
                int photoQualityIndex = CommonUtil.convertToInt(map.get("qua"));
                mDeviceSettingInfo.setPhotoQualityIndex(photoQualityIndex);
                break;
            case "ANTI_TREMOR"://防抖
                boolean antiTremor = "1".equals(map.get("sok"));
                mDeviceSettingInfo.setAntiTremor(antiTremor);
                break;
            case "BURST_SHOT"://连拍
                boolean burstShot = "1".equals(map.get("cyt"));
                mDeviceSettingInfo.setBurstShot(burstShot);
                break;
            case "PHOTO_DATE"://日期
                boolean date = "1".equals(map.get("dat"));
                mDeviceSettingInfo.setPhotoDate(date);
                break;
            case "PHOTO_SHARPNESS"://锐度
                int photoSharpness = CommonUtil.convertToInt(map.get("acu"));
                mDeviceSettingInfo.setPhotoSharpness(photoSharpness);
                break;
            case "SELF_TIMER"://自拍
                int selfTime = CommonUtil.convertToInt(map.get("phm"));
                mDeviceSettingInfo.setSelfTime(selfTime);
                break;
            case "AP_SSID_INFO"://AP模式下SSID信息
                String ssid = map.get("ssid");
                String apPwd = map.get("pwd");
                // The AP credentials are applied only in search mode 0 and the STA ones only in
                // mode 1, so a message for the other mode is discarded. These edits go to
                // mDeviceInfo, which the final update does not save.
                if (SystemHelper.getInstance().getDeviceSearchMode() == 0) {
                    mDeviceInfo.setApSSID(ssid);
                    mDeviceInfo.setApPwd(apPwd);
                    mDeviceInfo.setIP(curIpAddr);
                    mDeviceInfo.setName(ssid);
                }
                break;
            case "STA_SSID_INFO"://STA模式下SSID信息
                String staSSID = map.get("ssid");
                String staPwd = map.get("pwd");
                if (SystemHelper.getInstance().getDeviceSearchMode() == 1) {
                    mDeviceInfo.setSSID(staSSID);
                    mDeviceInfo.setStaPwd(staPwd);
                    mDeviceInfo.setIP(curIpAddr);
                    mDeviceInfo.setName(staSSID);
                }
                break;
            case "GEN_CHK":
                String genStatus = map.get("status");
                // A status of "1" makes the client send a collision-video request; the reply is
                // ignored.
                if ("1".equals(genStatus)) {
                    mClientManager.collisionVideo(new SendResponse() {
                        @Override
                        public void onResponse(Integer integer) {
                        }
                    });
                }
                break;
            case "VIDEO_BUMPING": //视频碰撞

                // 视频的宽度
                String w = map.get("w");
                // 视频的高度
                String h = map.get("h");
                // 视频的帧率
                String fps = map.get("fps");
                // 视频碰撞的时长
                String t = map.get("t");
                // The four values are parsed and logged only when all are present and positive; a
                // non-numeric value throws inside the try, is printed, and the topic is dropped.
                if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h) && !TextUtils.isEmpty(fps) && !TextUtils.isEmpty(t)) {
                    try {
                        int wInt = Integer.valueOf(w);
                        int hInt = Integer.valueOf(h);
                        int fpsInt = Integer.valueOf(fps);
                        int tInt = Integer.valueOf(t);
                        if (wInt > 0 && hInt > 0 && fpsInt > 0 && tInt > 0) {
                            JL_Log.i(tag, "-detection video- width : " + wInt + ", height = " + hInt + ", fps : " + fpsInt + ", duration : " + tInt);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "RT_TALK_CTL": // 视频实时语音开启/关闭
                String status1 = map.get("status");
                mDeviceSettingInfo.setRTVoice("1".equals(status1));
                break;
            case "OPEN_RT_STREAM": // 打开前视视频
                // Opening the front stream sets camera type 1, and opening the rear stream sets
                // type 2; the CLOSE_PULL_RT_STREAM error path above also reads and resets this
                // type.
                mDeviceSettingInfo.setCameraType(1);
                break;
            case "OPEN_PULL_RT_STREAM": // 打开后倒视频
                mDeviceSettingInfo.setCameraType(2);
                break;
            case "PULL_VIDEO_STATUS": // 倒车视频是否存在状态回应
                JL_Log.w(tag, " PULL_VIDEO_STATUS >>>> data : " + map.toString());
                String statusPull = map.get("status");
                // Rear-view presence is recorded first. Width, height, format and fps are read
                // only when the rear camera exists, and each is applied separately if it passes
                // the digit checks.
                boolean isExistRearCamera = "1".equals(statusPull);
                JL_Log.w(tag, "isExistRearCamera : " + isExistRearCamera);
                mDeviceSettingInfo.setExistRearView(isExistRearCamera);
                if (isExistRearCamera) {
                    // 视频的宽度
                    String widthPull = map.get("w");
                    // 视频的高度
                    String heightPull = map.get("h");
                    // 视频的格式
                    String formatPull = map.get("format");
                    // 视频的帧率
                    String rroPull = map.get("fps");
                    // isDigitsOnly rejects signs and other characters before Integer.valueOf, so
                    // "-480" or "480p" leaves the level unchanged instead of throwing.
                    if (!TextUtils.isEmpty(widthPull) && TextUtils.isDigitsOnly(widthPull)
                            && !TextUtils.isEmpty(heightPull) && TextUtils.isDigitsOnly(heightPull)) {
                        mDeviceSettingInfo.setRearLevel(CommonUtil.adjustRtsResolution(Integer.valueOf(widthPull), Integer.valueOf(heightPull)));
                    }
                    if (!TextUtils.isEmpty(formatPull) && TextUtils.isDigitsOnly(formatPull)) {
                        // Format 0 stays 0 and any other number becomes 1; for example, "2" is
                        // stored as 1.
                        if (Integer.valueOf(formatPull) == 0) {
                            mDeviceSettingInfo.setRearFormat(0);
                        } else {
                            mDeviceSettingInfo.setRearFormat(1);
                        }
                    }
                    if (!TextUtils.isEmpty(rroPull) && TextUtils.isDigitsOnly(rroPull)) {
                        mDeviceSettingInfo.setRearRate(Integer.valueOf(rroPull));
                    }
                }
                break;
            case "VIDEO_PARAM":
                JL_Log.w(tag, "VIDEO_PARAM :: data : " + map.toString());
                // 视频的宽度
                String widthFront = map.get("w");
                // 视频的高度
                String heightFront = map.get("h");
                // 视频的格式
                String formatFront = map.get("format");
                // 视频的帧率
                String rroFront = map.get("fps");
                // 音频采样率
                String audioRateFront = map.get("rate");
                // One adjusted resolution is saved as both the front record level and the front
                // level, so the two stay equal after each VIDEO_PARAM.
                if (!TextUtils.isEmpty(widthFront) && TextUtils.isDigitsOnly(widthFront) &&
                        !TextUtils.isEmpty(heightFront) && TextUtils.isDigitsOnly(heightFront)) {
                    int adjustInt = CommonUtil.adjustRtsResolution(Integer.valueOf(widthFront), Integer.valueOf(heightFront));
                    mDeviceSettingInfo.setFrontRecordLevel(adjustInt);
                    mDeviceSettingInfo.setFrontLevel(adjustInt);
                }

                if (!TextUtils.isEmpty(formatFront) && TextUtils.isDigitsOnly(formatFront)) {
                    if (Integer.valueOf(formatFront) == 0) {
                        mDeviceSettingInfo.setFrontFormat(0);
                    } else {
                        mDeviceSettingInfo.setFrontFormat(1);
                    }
                }
                // The front fps and rate overwrite the shared fields used by initSdpServer; for
                // example, fps "25" with no rate gives 25 and whichever sample rate was last
                // stored, 8000 at first.
                if (!TextUtils.isEmpty(rroFront) && TextUtils.isDigitsOnly(rroFront)) {
                    mFrameRate = Integer.valueOf(rroFront);
                    mDeviceSettingInfo.setFrontRate(mFrameRate);
                }
                if (!TextUtils.isEmpty(audioRateFront) && TextUtils.isDigitsOnly(audioRateFront)) {
                    mSampleRate = Integer.valueOf(audioRateFront);
                    mDeviceSettingInfo.setFrontSampleRate(mSampleRate);
                }
                // initSdpServer builds a server only when none exists, so rates arriving after the
                // first VIDEO_PARAM or PULL_VIDEO_PARAM do not reach a running server.
                initSdpServer(mFrameRate, mSampleRate);
                break;
            case "PULL_VIDEO_PARAM":
                // 视频的宽度
                String widthPullCamera = map.get("w");
                // 视频的高度
                String heightPullCamera = map.get("h");
                // 视频的格式
                String formatPullCamera = map.get("format");
                // 视频的帧率
                String rateFps = map.get("fps");
                // 音频采样率
                String audioRate = map.get("rate");
                // Same handling as VIDEO_PARAM, but for the rear fields. It writes the same
                // mFrameRate and mSampleRate, so whichever parameter message comes first sets the
                // rates the SDP server starts with.
                if (!TextUtils.isEmpty(widthPullCamera) && TextUtils.isDigitsOnly(widthPullCamera) &&
                        !TextUtils.isEmpty(heightPullCamera) && TextUtils.isDigitsOnly(heightPullCamera)) {
                    int adjustRtsResolution = CommonUtil.adjustRtsResolution(Integer.valueOf(widthPullCamera), Integer.valueOf(heightPullCamera));
                    mDeviceSettingInfo.setRearRecordLevel(adjustRtsResolution);
                    mDeviceSettingInfo.setRearLevel(adjustRtsResolution);
                }

                if (!TextUtils.isEmpty(formatPullCamera) && TextUtils.isDigitsOnly(formatPullCamera)) {
                    if (Integer.valueOf(formatPullCamera) == 0) {
                        mDeviceSettingInfo.setRearFormat(0);
                    } else {
                        mDeviceSettingInfo.setRearFormat(1);
                    }
                }
                if (!TextUtils.isEmpty(rateFps) && TextUtils.isDigitsOnly(rateFps)) {
                    mFrameRate = Integer.valueOf(rateFps);
                    mDeviceSettingInfo.setRearRate(mFrameRate);
                }
                if (!TextUtils.isEmpty(audioRate) && TextUtils.isDigitsOnly(audioRate)) {
                    mSampleRate = Integer.valueOf(audioRate);
                    mDeviceSettingInfo.setRearSampleRate(mSampleRate);
                }
                initSdpServer(mFrameRate, mSampleRate);
                break;
        }
        // Runs for every non-error topic, including ones that changed nothing, saving the settings
        // object under the current address.
        mDeviceInfoManager.updateDeviceSettingInfo(curIpAddr, mDeviceSettingInfo);
    }

    /**
     * Static, so it holds no reference to the service; it works only through the static fields
     * that onCreate assigns.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JL_Log.w(tag, "-handleMessage- what : " + msg.what);
            switch (msg.what) {
                case MSG_HEARTBEAT_CONNECTION_TIMEOUT://心跳包
                    // On heartbeat timeout the client is closed, every activity except
                    // MainActivity is popped, and a long toast reports the timeout.
                    mClientManager.closeClient();
                    ActivityManager.getInstance().popActivityOnlyMain(MainActivity.class.getSimpleName());
                    ToastUtil.showToastLong(mApplication.getString(R.string.connection_timeout));
                    break;
                case MSG_CONNECT_CTP://连接CTP
                    String ipAddress = (String) msg.obj;
                    if (TextUtils.isEmpty(ipAddress)) ipAddress = "192.168.1.1";
                    int port = 3333;
                    mClientManager.createClient(ipAddress, port);
                    break;
                case MSG_DISCONNECT_CTP://断开CTP
                    mClientManager.closeClient();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // release runs here and again in onDestroy after stopSelf. Each stop method null-checks
        // and clears its field, so the second pass skips the threads.
        release();
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    private void release() {
        JL_Log.e(tag, "======= (( release )) =====");
        mClientManager.unregisterEventCallback(mEventCallback);
        // Passing null removes every pending message, so a queued timeout cannot close the client
        // after teardown.
        mHandler.removeCallbacksAndMessages(null);
        stopClearThumbTask();
        stopDownloadDeviceDesc();
        stopHearBeatTask();
        stopSdpServer();
        // Quits the scanner and clears the field, so a later setupFileScanner call does nothing.
        if (null != mFileScanner) {
            mFileScanner.quit();
            mFileScanner = null;
        }
    }

    /**
     * 同步设备时间
     */
    private void syncDeviceDate() {
        // The phone's current local time is formatted and sent; any response other than 1 is
        // logged as a failed send.
        String date_time = TimeFormat.formatYMD_HMS(Calendar.getInstance().getTime());
        mClientManager.syncDevDate(date_time, new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                if (integer != 1) {
                    JL_Log.e(tag, "Send failed");
                }
            }
        });
    }

    /**
     * 处理登录事件
     */
    private void handleAccessEvent() {
        // Time sync and the thumbnail cleaner start on every access. The description download is
        // skipped only for a known device that is upgrading. The allow broadcast is sent here only
        // when a description is already stored for this address.
        syncDeviceDate();
        startClearThumbTask();
        DeviceInfo info = mDeviceInfoManager.getDeviceInfo(mClientManager.getClientConnectedIpAddress());
        if (null == info || !info.isUpgrading()) {
            startDownLoadDeviceDesc();
        }
        if (null != info && info.getDeviceDesc() != null) {
            accessDeviceOk();
        }
    }

    public void accessDeviceOk() {
        // Receivers tell the two outcomes apart by the allow_access extra on this action.
        Intent intent = new Intent("com.jieli.camera168_plus_dev_access");
        intent.putExtra("allow_access", true);
        sendBroadcast(intent);
    }

    public void accessDeviceFailed() {
        // The client is closed before the broadcast, so receivers see a closed link when they
        // learn access was denied.
        mClientManager.closeClient();
        Intent intent = new Intent("com.jieli.camera168_plus_dev_access");
        intent.putExtra("allow_access", false);
        sendBroadcast(intent);
    }

    /**
     * 开启心跳包线程
     */
    private void startHeartBeatTask() {
        // Only one heartbeat thread exists at a time; later interval negotiations reuse it, and
        // only stopHearBeatTask clears it.
        if (null == mHeartbeatTask) {
            mHeartbeatTask = new HeartbeatTask(mHandler);
            mHeartbeatTask.start();
        }
    }

    /**
     * 设置心跳间隔
     */
    private void setHeartBeatInterval(int interval) {
        if (null != mHeartbeatTask) {
            // The negotiated interval is split into six periods, with a limit of six misses; for
            // example, 30 gives a period of 5, while integer division turns any interval below 6
            // into 0.
            mHeartbeatTask.setPeriodAndTimeout((interval / 6), 6);
        }
    }

    /**
     * 重置心跳超时次数
     */
    private void resetHeartBeatTask() {
        if (null != mHeartbeatTask) {
            mHeartbeatTask.resetTimeoutCount();
        }
    }

    /**
     * 停止并清空心跳线程
     */
    private void stopHearBeatTask() {
        if (null != mHeartbeatTask) {
            JL_Log.e(tag, "stop mHeartbeatTask");
            // stopRunning is called only on a running thread, but the reference is dropped either
            // way so the next KEEP_ALIVE_INTERVAL starts a fresh one.
            if (mHeartbeatTask.isHeartbeatTaskRunning()) {
                mHeartbeatTask.stopRunning();
            }
            mHeartbeatTask = null;
        }
    }

    private void initSdpServer(int frameRate, int sampleRate) {
        // Created once until stopSdpServer clears it. The server is built with the RTS type stored
        // for the connected address and listens on 6789, with RTP video on 6666 and audio on 1234;
        // the rates are fixed at creation.
        if (null == mServer) {
            int type = mDeviceInfoManager.getRtsType(mClientManager.getClientConnectedIpAddress());
            mServer = new SDPServer(6789, type);
            mServer.setFrameRate(frameRate);
            mServer.setSampleRate(sampleRate);
            mServer.setRtpVideoPort(6666);
            mServer.setRtpAudioPort(1234);
            mServer.start();
        }
    }

    private void stopSdpServer() {
        if (null != mServer) {
            mServer.stopRunning();
            mServer = null;
        }
    }


    /**
     * 启动设备描述文件下载线程
     */
    private void startDownLoadDeviceDesc() {
        // Started only when no download thread is held. Status 4084 from the thread clears the
        // field, so a later access can start it again.
        if (null == loadDeviceDesTxt) {
            loadDeviceDesTxt = new DeviceDescription(this, new IThreadActivityListener() {
                @Override
                public void onActivityStatus(int status) {
                    if (status == 4084) {
                        loadDeviceDesTxt = null;
                    }
                }
            });
            loadDeviceDesTxt.start();
        }
    }

    /**
     * 停止下载描述文件
     */
    private void stopDownloadDeviceDesc() {
        if (null != loadDeviceDesTxt) {
            // The thread is interrupted, and the reference is dropped right away without waiting
            // for the thread to end.
            loadDeviceDesTxt.interrupt();
            loadDeviceDesTxt = null;
        }
    }

    private void startClearThumbTask() {
        // Same pattern as the description download: one cleaner at a time, with the field cleared
        // by status 4084 or by stopClearThumbTask.
        if (null == clearThumbTask) {
            clearThumbTask = new ClearThumbTask(new IThreadActivityListener() {
                @Override
                public void onActivityStatus(int status) {
                    if (status == 4084) {
                        clearThumbTask = null;
                    }
                }
            });
            clearThumbTask.start();
        }
    }

    private void stopClearThumbTask() {
        if (clearThumbTask != null) {
            clearThumbTask.stopClear();
            clearThumbTask = null;
        }
    }

    /**
     * 设置文件扫描器
     */
    public void setupFileScanner(String dstFolder) {
        // The target path is built from the package name and the given folder, and media files
        // there are requested with "Download" as the second argument.
        String targetPath = FileUtil.splicingFilePath(MainApplication.getApplication().getPackageName(), dstFolder, null, null);
        if (null != mFileScanner) {
            mFileScanner.requestMediaFiles(targetPath, "Download", null);
        }
    }

    private void switchOtherWifi() {
        WifiHelper wifiHelper = WifiHelper.getInstance();
        // Device networks matching WIFI_PREFIX are removed first, and then a network outside that
        // prefix is joined.
        wifiHelper.removeAllDeviceWifi(WifiHelper.WIFI_PREFIX);
        wifiHelper.connectOtherWifi(WifiHelper.WIFI_PREFIX);
    }

    private final EventCallback mEventCallback = new EventCallback() {
        @Override
        public void onStateChanged(Integer integer) {
            super.onStateChanged(integer);
            // Any state other than 2 ends the pending connect, letting the next command 1 create a
            // client again.
            if (integer != 2) {
                isConnecting = false;
            }
        }

        @Override
        public void onNotify(NotifyInfo info) {
            super.onNotify(info);
            // Every notification from the client manager goes through handleCmdDataEvent.
            handleCmdDataEvent(info);
        }
    };
}
