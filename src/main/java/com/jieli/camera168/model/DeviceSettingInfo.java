/*
 * Mutable holder for the settings and live state one device reports, covering battery, storage,
 * video and photo options and the parameters of each camera's stream. Every field starts at its
 * Java default of 0 or false until a setter runs, so a reader cannot tell an unreported value from
 * a reported zero. DeviceInfoManager keeps the instance itself for each address. Setters called on
 * an object it handed out therefore change what later readers of that address see. Only a few
 * fields have getters; the rest are written and kept.
 */
package com.jieli.camera168.model;

/**
 * Settings and state the device reports, kept per device address by DeviceInfoManager.
 */
public class DeviceSettingInfo {
    /**
     * Raw device code; no range is checked or interpreted here.
     */
    private int batStatus;
    private int screenOn;
    /** 1 = recording, 2 = stopped, 0 = not reported yet. */
    private int recordState;
    private int photoReso;
    /**
     * The two storage values are kept as the device reports them, with no unit fixed here.
     */
    private int leftStorage;
    private int totalStorage;
    private int gravitySensor;
    private boolean videoMic;
    private int videoInv;
    private boolean videoDate;
    private boolean videoParCar;
    private boolean videoWdr;
    private int videoExp;
    private boolean moveCheck;
    private int videoLoop;
    private int tvMode;
    private int lightFrequece;
    private int autoShutdown;
    private boolean openBootSound;
    private boolean keyVoice;
    /**
     * Booleans such as this one read false until the device's setting is stored.
     */
    private boolean doubleVideo;
    private int photoExp;
    private int photoIso;
    private int photoQualityIndex;
    private boolean antiTremor;
    private boolean burstShot;
    private boolean photoDate;
    private int photoSharpness;
    private int selfTime;
    private boolean RTVoice;
    /** 1 = front view, 2 = rear view. */
    private int cameraType;
    private boolean existRearView;
    /**
     * The front-camera group (level, record level, format, rate, sample rate) holds the device's
     * raw ints. The rear group below mirrors it but exposes getters only for record level and
     * format.
     */
    private int frontLevel;
    private int frontRecordLevel;
    /**
     * DeviceInfoManager.getRtsType reads this as the live-stream format, 0 for JPEG and 1 for
     * H.264. Those are the same codes SDPServer takes as its type. Because 0 is also the unset
     * value, an unreported format reads as JPEG.
     */
    private int frontFormat;
    private int frontRate;
    private int frontSampleRate;
    private int rearLevel;
    private int rearRecordLevel;
    private int rearFormat;
    private int rearRate;
    private int rearSampleRate;

    public void setBatStatus(int batStatus) {
        this.batStatus = batStatus;
    }

    public void setScreenOn(int screenOn) {
        this.screenOn = screenOn;
    }

    /**
     * DeviceInfoManager.getRecordStatus returns this. When no settings are stored for the address
     * it returns 0 itself, which matches this field's own not-reported value.
     */
    public int getRecordState() {
        return recordState;
    }

    /**
     * Stores the value as given; nothing here checks that it is 0, 1 or 2.
     */
    public void setRecordState(int recordState) {
        this.recordState = recordState;
    }

    public void setPhotoReso(int photoReso) {
        this.photoReso = photoReso;
    }

    public void setLeftStorage(int leftStorage) {
        this.leftStorage = leftStorage;
    }

    public void setTotalStorage(int totalStorage) {
        this.totalStorage = totalStorage;
    }

    public void setGravitySensor(int gravitySensor) {
        this.gravitySensor = gravitySensor;
    }

    public void setVideoMic(boolean videoMic) {
        this.videoMic = videoMic;
    }

    public void setVideoInv(int videoInv) {
        this.videoInv = videoInv;
    }

    public void setVideoDate(boolean videoDate) {
        this.videoDate = videoDate;
    }

    public void setVideoParCar(boolean videoParCar) {
        this.videoParCar = videoParCar;
    }

    public void setVideoWdr(boolean videoWdr) {
        this.videoWdr = videoWdr;
    }

    public void setVideoExp(int videoExp) {
        this.videoExp = videoExp;
    }

    public void setMoveCheck(boolean moveCheck) {
        this.moveCheck = moveCheck;
    }

    public void setVideoLoop(int videoLoop) {
        this.videoLoop = videoLoop;
    }

    public void setTvMode(int tvMode) {
        this.tvMode = tvMode;
    }

    public void setLightFrequece(int lightFrequece) {
        this.lightFrequece = lightFrequece;
    }

    public void setAutoShutdown(int autoShutdown) {
        this.autoShutdown = autoShutdown;
    }

    public void setOpenBootSound(boolean openBootSound) {
        this.openBootSound = openBootSound;
    }

    public void setKeyVoice(boolean keyVoice) {
        this.keyVoice = keyVoice;
    }

    public void setDoubleVideo(boolean doubleVideo) {
        this.doubleVideo = doubleVideo;
    }

    public void setPhotoExp(int photoExp) {
        this.photoExp = photoExp;
    }

    public void setPhotoIso(int photoIso) {
        this.photoIso = photoIso;
    }

    public void setPhotoQualityIndex(int photoQualityIndex) {
        this.photoQualityIndex = photoQualityIndex;
    }

    public void setAntiTremor(boolean antiTremor) {
        this.antiTremor = antiTremor;
    }

    public void setBurstShot(boolean burstShot) {
        this.burstShot = burstShot;
    }

    public void setPhotoDate(boolean photoDate) {
        this.photoDate = photoDate;
    }

    public void setPhotoSharpness(int photoSharpness) {
        this.photoSharpness = photoSharpness;
    }

    public void setSelfTime(int selfTime) {
        this.selfTime = selfTime;
    }

    public void setRTVoice(boolean RTVoice) {
        this.RTVoice = RTVoice;
    }

    /**
     * Reads 0 until set, a value outside the documented 1 and 2.
     */
    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * False until the device reports a rear view, so the rear group below stays at 0 in that case.
     */
    public boolean isExistRearView() {
        return existRearView;
    }

    public void setExistRearView(boolean existRearView) {
        this.existRearView = existRearView;
    }

    public void setFrontLevel(int frontLevel) {
        this.frontLevel = frontLevel;
    }

    public int getFrontRecordLevel() {
        return frontRecordLevel;
    }

    public void setFrontRecordLevel(int frontRecordLevel) {
        this.frontRecordLevel = frontRecordLevel;
    }

    public int getFrontFormat() {
        return frontFormat;
    }

    public void setFrontFormat(int frontFormat) {
        this.frontFormat = frontFormat;
    }

    /**
     * The only front getter without a rear counterpart.
     */
    public int getFrontRate() {
        return frontRate;
    }

    public void setFrontRate(int frontRate) {
        this.frontRate = frontRate;
    }

    public void setFrontSampleRate(int frontSampleRate) {
        this.frontSampleRate = frontSampleRate;
    }

    public void setRearLevel(int rearLevel) {
        this.rearLevel = rearLevel;
    }

    public int getRearRecordLevel() {
        return rearRecordLevel;
    }

    public void setRearRecordLevel(int rearRecordLevel) {
        this.rearRecordLevel = rearRecordLevel;
    }

    public int getRearFormat() {
        return rearFormat;
    }

    public void setRearFormat(int rearFormat) {
        this.rearFormat = rearFormat;
    }

    public void setRearRate(int rearRate) {
        this.rearRate = rearRate;
    }

    public void setRearSampleRate(int rearSampleRate) {
        this.rearSampleRate = rearSampleRate;
    }
}
