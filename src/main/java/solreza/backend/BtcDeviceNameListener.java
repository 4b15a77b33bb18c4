/*
 * Bluetooth scan listener that waits for a reported device whose name equals the given camera
 * name, keeps that device and counts down the latch so a waiting thread can resume.
 */
package solreza.backend;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility;

import java.util.concurrent.CountDownLatch;

public final class BtcDeviceNameListener implements BtcScanAbility.Listener {
    public BluetoothDevice device;
    public boolean deviceNameMatched = false;
    public final String cameraName;
    public final CountDownLatch latch;

    public BtcDeviceNameListener(String cameraName, CountDownLatch countDownLatch) {
        this.cameraName = cameraName;
        this.latch = countDownLatch;
    }

    @Override
    public final void notify(BluetoothDevice bluetoothDevice) {
        BtcPairingProcess.logger.d("BLE camera name = %s, BTC device name = %s", this.cameraName, bluetoothDevice.getName());
        // Set on every notification, whether or not the name matches, so it records only that some
        // device was reported.
        this.deviceNameMatched = true;
        // Devices without a name are skipped and never release the latch.
        if (bluetoothDevice.getName() != null) {
            if (bluetoothDevice.getName().equals(this.cameraName)) {
                this.device = bluetoothDevice;
                // Counts down on each match; a later match with the same name replaces the stored
                // device.
                this.latch.countDown();
            }
        }
    }

    @Override
    public final void onBondStateChanged(BluetoothDevice bluetoothDevice, int i) {
    }
}
