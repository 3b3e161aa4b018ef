/*
 * Screen that drives one car through five control buttons, sending each command over Bluetooth LE
 * when a link is ready and through CommandViewModel otherwise. initView loads the car record,
 * builds the scan and GATT callbacks, then starts scanning. The scan callback connects to the
 * matching device, service discovery picks the notify and write characteristics and turns on
 * notifications, and the descriptor-write callback asks the device for a 4-byte token. Clicks read
 * writeCharacteristic and bluetoothToken, which the GATT callbacks set and clear, to choose
 * between asking for the token again, sending an encrypted 16-byte command frame, or calling the
 * server.
 */
package com.quararia.icar.ui.home;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Constant;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CommandViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class InsteadCarControlActivity extends BaseActivity implements View.OnClickListener, InitInterface {


    @Inject
    CommandViewModel commandViewModel;
    @BindView(R.id.iv_findcar)
    ImageView ivFindcar;
    @BindView(R.id.iv_closelock)
    ImageView ivCloseLock;
    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.iv_openlock)
    ImageView ivOpenLock;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.iv_bluetooth_state)
    ImageView ivBuletoothState;
    @BindView(R.id.tv_bluetooth_state)
    TextView tvBuletoothState;
    @BindView(R.id.tv_door_state)
    TextView tvDoorState;

    /**
     * True only when the intent carried a password, so the car was built from intent extras; in
     * that case a click without Bluetooth shows a message and does not call the server.
     */
    private boolean isNetError;
    /**
     * Null on hardware without Bluetooth, which is why openBlueTooth, the state icon listener and
     * onDestroy check it before use.
     */
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    private BluetoothDevice bluetoothDevice;
    /**
     * Set by connectGatt in the scan callback and again from onConnectionStateChange;
     * sendBluetoothData writes through it and onDestroy disconnects and closes it.
     */
    private BluetoothGatt bluetoothGatt;
    private BluetoothAdapter.LeScanCallback callback;
    private BluetoothGattService bluetoothGattService;
    private BluetoothGattCallback gattCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Non-null marks the Bluetooth path as ready for onClick; set in onServicesDiscovered and
     * cleared on disconnect together with the token.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    //代驾车辆信息，含校验用的mac地址
    private InsteadCar insteadCar;
    //蓝牙返回的校验数组
    private byte[] bluetoothToken;
    /**
     * Holds the subscription from the latest setCarState or back2UiThread call; onDestroy disposes
     * it.
     */
    private Disposable mDisposable;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_instead_car_control);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        // initData must come first: initUI reads the car number, and the scan callback built in
        // initListener compares against the car's MAC.
        initData();
        initUI();
        initListener();
        initViewModel();
        // Runs last so that callback and gattCallback already exist when scanning starts.
        openBlueTooth();
    }

    @Override
    public void onClick(View view) {
        // ivCar's drawable must be an AnimationDrawable; looping is turned on, so only the delayed
        // stop scheduled below ends the animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivCar.getDrawable();
        animationDrawable.setOneShot(false);
        byte[] send;
        switch (view.getId()) {
            case R.id.iv_openlock:
                // A set write characteristic means discovery finished; without a token the click
                // only re-sends the token request that onDescriptorWrite sends, and the user must
                // press again.
                if (writeCharacteristic != null) {
                    if (bluetoothToken == null) {
                        send = new byte[16];
                        send[0] = (byte) 6;
                        send[1] = (byte) 1;
                        send[2] = (byte) 1;
                        send[3] = (byte) 1;
                        sendBluetoothData(send);
                        showMessage("尚未获得设备权限,正在重新获取");
                    } else {
                        //蓝牙指令
                        send = new byte[16];
                        send[0] = (byte) 5;
                        send[1] = (byte) 1;
                        send[2] = (byte) 6;
                        sendBluetoothData(packPwdAndToken(send));
                    }

                } else {
                    // Without Bluetooth, a car built from intent extras has only its number,
                    // password and MAC set, so no server command is tried; otherwise server code
                    // 101 is sent.
                    if (isNetError) {
                        showMessage("蓝牙尚未连接到设备");
                    } else {
                        sendInsteadCarCommand("101");
                    }
                }
                break;
            case R.id.iv_light:
                if (writeCharacteristic != null) {
                    if (bluetoothToken == null) {
                        send = new byte[16];
                        send[0] = (byte) 6;
                        send[1] = (byte) 1;
                        send[2] = (byte) 1;
                        send[3] = (byte) 1;
                        sendBluetoothData(send);
                        showMessage("尚未获得设备权限,正在重新获取");
                        // Returning here also skips the flash animation, which plays only after a
                        // command went out.
                        return;
                    } else {
                        send = new byte[16];
                        send[0] = (byte) 8;
                        send[1] = (byte) 10;
                        send[2] = (byte) 6;
                        sendBluetoothData(packPwdAndToken(send));
                    }
                } else {
                    if (isNetError) {
                        showMessage("蓝牙尚未连接到设备");
                        return;
                    } else {
                        sendInsteadCarCommand("104");
                    }
                }
                animationDrawable.start();
                // Sum of all frame durations, e.g. 4 frames of 100 ms give 400, so the looping
                // animation stops at 450 ms, about one pass.
                int duration = 0;
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    duration += animationDrawable.getDuration(i);
                }
                // onClick runs on the main thread, so this Handler posts the stop back to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                    }
                }, duration + 50);
                break;
            case R.id.iv_sound:
                if (writeCharacteristic != null) {
                    if (bluetoothToken == null) {
                        send = new byte[16];
                        send[0] = (byte) 6;
                        send[1] = (byte) 1;
                        send[2] = (byte) 1;
                        send[3] = (byte) 1;
                        sendBluetoothData(send);
                        showMessage("尚未获得设备权限,正在重新获取");
                    } else {
                        send = new byte[16];
                        send[0] = (byte) 8;
                        send[1] = (byte) 1;
                        send[2] = (byte) 6;
                        sendBluetoothData(packPwdAndToken(send));
                    }
                } else {
                    if (isNetError) {
                        showMessage("蓝牙尚未连接到设备");
                    } else {
                        sendInsteadCarCommand("103");
                    }
                }
                break;
            case R.id.iv_closelock:
                if (writeCharacteristic != null) {
                    if (bluetoothToken == null) {
                        send = new byte[16];
                        send[0] = (byte) 6;
                        send[1] = (byte) 1;
                        send[2] = (byte) 1;
                        send[3] = (byte) 1;
                        sendBluetoothData(send);
                        showMessage("尚未获得设备权限,正在重新获取");
                    } else {
                        send = new byte[16];
                        send[0] = (byte) 5;
                        send[1] = (byte) 7;
                        send[2] = (byte) 6;
                        sendBluetoothData(packPwdAndToken(send));
                    }
                } else {
                    if (isNetError) {
                        showMessage("蓝牙尚未连接到设备");
                    } else {
                        sendInsteadCarCommand("102");
                    }
                }
                break;
            case R.id.iv_findcar:
                if (writeCharacteristic != null) {
                    if (bluetoothToken == null) {
                        send = new byte[16];
                        send[0] = (byte) 6;
                        send[1] = (byte) 1;
                        send[2] = (byte) 1;
                        send[3] = (byte) 1;
                        sendBluetoothData(send);
                        showMessage("尚未获得设备权限,正在重新获取");
                        return;
                    } else {
                        send = new byte[16];
                        send[0] = (byte) 5;
                        send[1] = (byte) 9;
                        send[2] = (byte) 6;
                        sendBluetoothData(packPwdAndToken(send));
                    }
                } else {
                    if (isNetError) {
                        showMessage("蓝牙尚未连接到设备");
                        return;
                    } else {
                        sendInsteadCarCommand("105");
                    }
                }
                animationDrawable.start();
                // Same sum, stopped after three passes plus 100 ms: 4 frames of 100 ms stop at
                // 1300 ms.
                duration = 0;
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    duration += animationDrawable.getDuration(i);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                    }
                }, duration * 3 + 100);
                break;
        }
    }

    /**
     * Server path: needs the booking order id and car id from insteadCar; the outcome arrives
     * through the observer registered in initViewModel.
     */
    public void sendInsteadCarCommand(String command) {
        commandViewModel.sendInsteadCarCommand(insteadCar.getBookingorderId(),
                insteadCar.getId(), command);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the request code used by openBlueTooth and the state icon for the
        // enable-Bluetooth prompt.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    //蓝牙打开
                    tvBuletoothState.setText("正在搜索设备...");
                    mBluetoothAdapter.startLeScan(callback);
                    ivBuletoothState.setImageDrawable(getResources().
                            getDrawable(R.drawable.state_online2));
                } else if (resultCode == RESULT_CANCELED) {
                    showMessage("蓝牙未打开");
                    ivBuletoothState.setImageDrawable(getResources().
                            getDrawable(R.drawable.state_offline2));
                }
                break;
        }
    }

    /**
     * With Bluetooth on, the LE scan starts here; otherwise the user is prompted, and
     * onActivityResult starts the scan once they agree.
     */
    private void openBlueTooth() {
        if (mBluetoothAdapter != null) {
            // 本地蓝牙是否已经启用
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
                ivBuletoothState.setImageDrawable(getResources().
                        getDrawable(R.drawable.state_offline2));
            } else {
                tvBuletoothState.setText("正在搜索设备...");
                mBluetoothAdapter.startLeScan(callback);
                ivBuletoothState.setImageDrawable(getResources().
                        getDrawable(R.drawable.state_online2));
            }
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,getString(R.string.title_instead_car_control));
        tvCarNum.setText(insteadCar.getCarNo());
    }

    @Override
    public void initData() {
        // A non-empty password extra selects the offline case: the car is built from three extras
        // and isNetError blocks the server fallback.
        if (!Tool.isEmpty(getIntent().getStringExtra("insteadCarPwd"))) {
            isNetError = true;
            insteadCar = new InsteadCar();
            insteadCar.setCarNo(getIntent().getStringExtra("insteadCarNum"));
            insteadCar.setDbccode(getIntent().getStringExtra("insteadCarPwd"));
            insteadCar.setMac(getIntent().getStringExtra("insteadCarMac"));
        } else {
            // Otherwise the car comes from the stored default record, which also carries the ids
            // the server commands need.
            insteadCar = getCarDefault().getInsteadCar();
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down in order: the pending UI subscription, then the GATT link (disconnect before
        // close), then any running scan.
        if (mDisposable != null)
            mDisposable.dispose();
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.stopLeScan(callback);
        super.onDestroy();
    }

    @Override
    public void initViewModel() {
        // Code 0 shows a fixed success text; any other code shows the server's message.
        commandViewModel.getSendBodaoCommandResult().observe(this, respose -> {
            if (respose.getCode() == 0) {
                showMessage("发送成功");
            } else {
                showMessage(respose.getMsg());
            }
        });
    }

    @Override
    public void initListener() {
        ivCloseLock.setOnClickListener(this);
        ivLight.setOnClickListener(this);
        ivOpenLock.setOnClickListener(this);
        ivSound.setOnClickListener(this);
        ivFindcar.setOnClickListener(this);
        // Only prompts to enable Bluetooth; when it is already on nothing happens, and scanning
        // after consent starts in onActivityResult.
        ivBuletoothState.setOnClickListener(v -> {
            if (mBluetoothAdapter != null) {
                // 本地蓝牙是否已经启用
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        });

        gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // Connected starts service discovery; disconnected clears the Bluetooth path so
                // commands fall back. The gatt from this callback is also kept.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.e("tag1", "设备连接上 开始扫描服务");
                    bluetoothGatt = gatt;
                    bluetoothGatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    writeCharacteristic = null;
                    bluetoothToken = null;
                    runOnUiThread(() -> {
                        if (tvBuletoothState != null)
                            tvBuletoothState.setText("蓝牙尚未连接到设备");
                    });
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Reads the field, which holds the same gatt stored in
                    // onConnectionStateChange; if several services match the UUID, the last one is
                    // kept.
                    List<BluetoothGattService> services = bluetoothGatt.getServices();
                    for (BluetoothGattService bluetoothGattService : services) {
                        if (bluetoothGattService.getUuid().toString().equals("0000fee7-0000-1000-8000-00805f9b34fb")) {
                            InsteadCarControlActivity.this.bluetoothGattService = bluetoothGattService;
                        }
                    }
                    // The notify and write characteristics are found only inside the chosen
                    // service, each by its own UUID.
                    List<BluetoothGattCharacteristic> characteristics = bluetoothGattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                        if (gattCharacteristic.getUuid().toString().equals("000036f6-0000-1000-8000-00805f9b34fb")) {
                            notifyCharacteristic = gattCharacteristic;
                        } else if (gattCharacteristic.getUuid().toString().equals("000036f5-0000-1000-8000-00805f9b34fb")) {
                            writeCharacteristic = gattCharacteristic;
                        }
                    }

                    // Notifications need both the local flag and a write of
                    // ENABLE_NOTIFICATION_VALUE to the 0x2902 Client Characteristic Configuration
                    // descriptor; the result comes back in onDescriptorWrite.
                    bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true);
                    BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    bluetoothGatt.writeDescriptor(descriptor);
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                // The status text changes whatever the status is, but the token request is sent
                // only when the descriptor write succeeded.
                Log.e("tag1", "开启监听成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tvBuletoothState != null)
                            tvBuletoothState.setText("已连接");
                    }
                });
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    byte[] send = new byte[16];
                    send[0] = (byte) 6;
                    send[1] = (byte) 1;
                    send[2] = (byte) 1;
                    send[3] = (byte) 1;
                    sendBluetoothData(send);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // Requiring a token keeps the write of the token request itself from showing a
                // success message.
                if (status == BluetoothGatt.GATT_SUCCESS && bluetoothToken != null) {
                    back2UiThread("蓝牙发送成功");
                    Log.e("tag1", "发送成功");
                }
                super.onCharacteristicWrite(gatt, characteristic, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Replies use the same key as sendBluetoothData; frames that decrypt to null or to
                // fewer than 7 bytes are dropped, since the token branch reads bytes 3 to 6.
                byte[] data = characteristic.getValue();
                if (data == null) {
                    return;
                }
                byte[] decrypt = Tool.Decrypt(data, Constant.BULE_TOOTH_KEY);
                if (decrypt == null || decrypt.length < 7) {
                    return;
                }
                Log.i("tag1dataa", "返回明文" + Tool.bytesToHexString(decrypt));
                // Token reply: bytes 3 to 6 become the token appended to every later command, then
                // the car state is queried.
                if (decrypt[0] == (byte) 6 && decrypt[1] == (byte) 2 && decrypt[2] == (byte) 8) {
                    //返回的token验签
                    bluetoothToken = new byte[4];
                    bluetoothToken[0] = decrypt[3];
                    bluetoothToken[1] = decrypt[4];
                    bluetoothToken[2] = decrypt[5];
                    bluetoothToken[3] = decrypt[6];
                    checkCarState();
                } else if (decrypt[0] == (byte) 5 && decrypt[1] == (byte) 2) {
                    //开锁
                    if (decrypt[3] == 0x00) {
                        back2UiThread("开锁成功");
                    } else if (decrypt[3] == 0x01) {
                        back2UiThread("开锁失败");
                    }
                    checkCarState();
                } else if (decrypt[0] == (byte) 5 && decrypt[1] == (byte) 8) {
                    //关锁
                    if (decrypt[3] == 0x00) {
                        back2UiThread("关锁成功");
                    } else if (decrypt[3] == 0x01) {
                        back2UiThread("关锁失败");
                    }
                    checkCarState();
                } else if (decrypt[0] == (byte) 5 && decrypt[1] == (byte) 10) {
                    //寻车
                    if (decrypt[3] == 0x00) {
                        back2UiThread("寻车成功");
                    } else if (decrypt[3] == 0x01) {
                        back2UiThread("寻车失败");
                    }
                } else if (decrypt[0] == (byte) 8 && decrypt[1] == (byte) 2) {
                    //鸣笛
                    if (decrypt[3] == 0x00) {
                        back2UiThread("鸣笛成功");
                    } else if (decrypt[3] == 0x01) {
                        back2UiThread("鸣笛失败");
                    }
                } else if (decrypt[0] == (byte) 8 && decrypt[1] == (byte) 11) {
                    //灯闪
                    if (decrypt[3] == 0x00) {
                        back2UiThread("灯闪成功");
                    } else if (decrypt[3] == 0x01) {
                        back2UiThread("灯闪失败");
                    }
                } else if (decrypt[0] == (byte) 2 && decrypt[1] == (byte) 2 && decrypt[2] == (byte) 4) {
                    //设备信息
                    // Bytes 3 and 4 hold 16 state bits, most significant first: b[i] is bit i.
                    byte[] b = new byte[16];
                    for (int i = 0; i < 16; i++) {
                        // E.g. bytes 0x00 and 0x09 give 9, so b[15] (bit 0) and b[12] (bit 3) are
                        // 1 and both else texts are chosen.
                        b[i] = (byte) ((((decrypt[3] & 0xff) << 8 | (decrypt[4] & 0xff)) >> (15 - i)) & 1);
                    }
                    String info = "";
                    if (b[15] == 0x00) {
                        info = info + "车门已锁，";
                    } else {
                        info = info + "车门未锁，";
                    }
                    if (b[12] == 0x00) {
                        info = info + "油路正常";
                    } else {
                        info = info + "油路已锁";
                    }
                    setCarState(info);
                }
            }
        };
        // Accepts only a device named BT02B whose address equals the car's MAC, stops scanning,
        // waits 100 ms, then connects; this inside the lambda is the activity, passed as the
        // Context.
        callback = (device, rssi, scanRecord) -> {
            Log.i("tag1","mac"+device.getAddress()+","+insteadCar.getMac());
            if (device != null && device.getName() != null
                    && device.getName().equals("BT02B") && device.getAddress().equals(insteadCar.getMac())) {
                //获取到名称为BT02B且mac匹配的设备
                bluetoothDevice = device;
                mBluetoothAdapter.stopLeScan(callback);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bluetoothGatt = bluetoothDevice.connectGatt(this, false, gattCallback);
            }
        };
    }

    private void setCarState(String text) {
        // Called from GATT callbacks; the single item is handled on the main thread, so the text
        // view is only touched there.
        mDisposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(1);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        tvDoorState.setText(text);
                    }
                });
    }

    /**
     * Same single-item pattern as setCarState, used to show a message from GATT callback threads.
     */
    private void back2UiThread(String info) {
        mDisposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(1);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> showMessage(info));
    }

    /**
     * Encrypts the whole 16-byte frame with the shared key and queues a GATT write; needs
     * writeCharacteristic and bluetoothGatt set, which onClick checks through writeCharacteristic
     * first.
     */
    private void sendBluetoothData(byte[] data) {
        byte[] encrypt = Tool.encrypt(data, Constant.BULE_TOOTH_KEY);
        writeCharacteristic.setValue(encrypt);
        bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    private void checkCarState() {
        // Status query frame; its reply is handled by the 2,2,4 branch of onCharacteristicChanged.
        byte[] send = new byte[16];
        send[0] = 0x02;
        send[1] = 0x01;
        send[2] = 0x01;
        send[3] = 0x01;
        sendBluetoothData(send);
    }

    private byte[] packPwdAndToken(byte[] head) {
        //处理密码
        String dbccode = insteadCar.getDbccode();
        String sPwd = new String("");
        // Each character is prefixed with 3 to form hex text, e.g. "123456" becomes "313233343536"
        // and then bytes 0x31 to 0x36; the password needs at least 6 characters, and only the
        // first 6 are copied.
        for (int i = 0; i < dbccode.length(); i++) {
            sPwd += "3" + dbccode.charAt(i);
        }
        byte[] pwds = Tool.HexString2Bytes(sPwd);

        //拼接密码,token
        head[3] = pwds[0];
        head[4] = pwds[1];
        head[5] = pwds[2];
        head[6] = pwds[3];
        head[7] = pwds[4];
        head[8] = pwds[5];
        head[9] = bluetoothToken[0];
        head[10] = bluetoothToken[1];
        head[11] = bluetoothToken[2];
        head[12] = bluetoothToken[3];
        //填充剩余字节
        for (int i = 13; i < 16; i++) {
            head[i] = (byte) 0x09;
        }
        return head;
    }
}
