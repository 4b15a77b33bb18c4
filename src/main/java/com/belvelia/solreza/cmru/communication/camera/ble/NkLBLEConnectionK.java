/*
 * Scans for BLE devices with the legacy BluetoothAdapter LE scan API and passes each result,
 * wrapped in NkLBTDevInfo with its signal strength and advertisement record, to the base class's
 * scan handling. Starting a scan first calls the base class with the optional camera name and
 * reset flag, then registers the callback. Ending a scan unregisters that same callback instance.
 * When the adapter field is null, both calls do nothing.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.util.Arrays;

public class NkLBLEConnectionK extends NkLBLEConnectionBase{

	public NkLBLEConnectionK (final Context context, NkLBLECallback callback) {
		super(context, callback);
	}

    @Override
    protected final void handleScanResult(final NkLBTDevInfo devInfo) {
        // Only forwards to the base class; being final, subclasses cannot change how scan results
        // are handled.
        super.handleScanResult(devInfo);
    }

	// ---------------------------------------------
	// 	Scanning Support
	// ---------------------------------------------
	private final BluetoothAdapter.LeScanCallback leScanCallback2 = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            NkLLogUtil.log("BLE", "BluetoothAdapter.LeScanCallback.onLeScan callback: "
                    + "rssi = " + rssi + ", scanRecord = " + Arrays.toString(scanRecord));

            // Each advertisement produces a new NkLBTDevInfo, so one device may be reported many
            // times during a scan.
            final NkLBTDevInfo temp = new NkLBTDevInfo(device, rssi, scanRecord);
            handleScanResult(temp);
        }
    };

    @Override
	public void reqEndScan() {
        if (bluetoothAdapter == null) {
            // NOP
        } else {
            // stopLeScan matches by callback object, which is why the same final field is used for
            // start and stop.
            bluetoothAdapter.stopLeScan(leScanCallback2);
        }
	}

    @Override
	public void reqStartScan(){
        // A plain start scans with no camera name and without a reset.
        reqStartScan(null, false);
	}

    @Override
    public void reqStartScan(final byte [] cameraName, final boolean scanReset) {
        // The base class runs first, before the adapter starts delivering results to the callback.
        super.reqStartScan(cameraName, scanReset);
        if (bluetoothAdapter == null) {
            // NOP
        } else {
            bluetoothAdapter.startLeScan(leScanCallback2);
        }
    }
}
