package com.quararia.icar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.widget.TextView;

import com.quararia.icar.Host;
import com.quararia.icar.StandIns;
import com.quararia.icar.util.Constant;
import com.quararia.icar.util.Tool;

import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The loaner car's control screen over Bluetooth LE (Robolectric's Bluetooth shadows play the car). */
@RunWith(RobolectricTestRunner.class)
public class InsteadCarBluetoothTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /**
     * Offline mode as the launcher starts it (car number, password and MAC as extras; the screen
     * reads no default car then): the screen finds the car named BT02B with that MAC, connects, and shows the door and
     * oil state from the device-info reply (bytes 3-4 hold the state bits).
     */
    @Test
    public void offlineModeConnectsToTheCarAndShowsItsState() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Host host = new Host().login();
        host.start(new Intent(RuntimeEnvironment.getApplication(), InsteadCarControlActivity.class)
                .putExtra("insteadCarPwd", "135790")
                .putExtra("insteadCarMac", "AA:BB:CC:DD:EE:01")
                .putExtra("insteadCarNum", "粤B-D1234"));
        assertTrue(host.texts().toString(), host.texts().contains("粤B-D1234"));
        assertTrue(host.texts().contains("正在搜索设备..."));
        // Not connected yet: offline mode sends nothing over the network.
        host.step("tap iv_openlock");
        assertEquals("蓝牙尚未连接到设备", host.lastToast());

        BluetoothDevice other = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:02");
        shadowOf(other).setName("BT02B");
        BluetoothDevice car = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:01");
        shadowOf(car).setName("BT02B");
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        scan.onLeScan(other, -60, new byte[0]);
        assertTrue(shadowOf(other).getBluetoothGatts().isEmpty());
        scan.onLeScan(car, -40, new byte[0]);
        assertEquals(1, shadowOf(car).getBluetoothGatts().size());

        // The car's device-info notification: 2,2,4 then the state bits 0x0008 (door locked, oil
        // cut).
        BluetoothGatt gatt = shadowOf(car).getBluetoothGatts().get(0);
        byte[] frame = new byte[16];
        frame[0] = 2;
        frame[1] = 2;
        frame[2] = 4;
        frame[3] = 0x00;
        frame[4] = 0x08;
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.setValue(Tool.encrypt(frame, Constant.BULE_TOOTH_KEY));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        host.settle(1000);
        assertEquals("车门已锁，油路已锁", ((TextView) host.byId("tv_door_state")).getText().toString());

        // The car's service (notify 36f6, write 36f5) is found and the screen says connected; when
        // the car drops the link, the screen says so and a press no longer goes over Bluetooth.
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify36f6 = new BluetoothGattCharacteristic(
                UUID.fromString("000036f6-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify36f6.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify36f6);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("000036f5-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        host.settle(500);
        assertTrue(host.texts().toString(), host.texts().contains("已连接"));
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        host.settle(500);
        assertFalse(host.texts().toString(), host.texts().contains("已连接"));
        host.step("tap iv_openlock");
        assertEquals("蓝牙尚未连接到设备", host.lastToast());
    }
}
