/*
 * Bonds with the classic Bluetooth device in param. If that device is already bonded, every bonded
 * device with the same name is unbonded by calling removeBond through reflection, and the thread
 * waits for this device's bond to clear. Discovery is then stopped and createBond started. Success
 * sets state 5 and starts the pairing-wait timer; failure or a null device sets state 1 and
 * broadcasts pairing result 1.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;

class StateProc026 implements NkLServiceEventProc {
    StateProc026() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(LSBackgroundService service, NkLServiceState state, int request, Object param, int updateID) {
        BluetoothDevice device = (BluetoothDevice) param;
        // The device is stored on the BLE service before the null check, so a null param is stored
        // too.
        service.mNkLBLEService.setBTDevice(device);
        if (device != null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // 12 is BluetoothDevice.BOND_BONDED.
            if (device.getBondState() == 12) {
                boolean removing = false;
                try {
                    Set<BluetoothDevice> BTDevices = adapter.getBondedDevices();
                    Iterator<BluetoothDevice> iterator = BTDevices.iterator();
                    while (iterator.hasNext()) {
                        BluetoothDevice btdevice = iterator.next();
                        // Devices are matched by name, so any other bonded device with the same
                        // name is also unbonded. A bonded device with a null name throws here, and
                        // the catch ends the sweep.
                        if (btdevice.getName().equals(device.getName())) {
                            Method mdR = btdevice.getClass().getMethod("removeBond", new Class[0]);
                            Object removed = mdR.invoke(btdevice, new Object[0]);
                            // removing becomes true only for the target device itself and only
                            // when removeBond returned Boolean.TRUE.
                            if (btdevice.equals(device) && Boolean.TRUE.equals(removed)) {
                                removing = true;
                            }
                            NkLLogUtil.log("BLE", "BluetoothDevice.removeBond call: device = " + btdevice.getName());
                        }
                    }
                } catch (Exception e) {
                    // Any lookup or reflection error is logged, and pairing goes on from whatever
                    // bond state the device now has.
                    NkLExceptionUtil.log("NkLBLEServiceEventTbl", e);
                }
                // Blocks in 100 ms steps until the bond is gone, only when the system accepted
                // removing it.
                while (removing && device.getBondState() == 12) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e2) {
                        NkLExceptionUtil.log("NkLBLEServiceEventTbl", e2);
                    }
                }
            }
            // Discovery is stopped before createBond is called.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            boolean btret = device.createBond();
            if (btret) {
                state.setState(5);
                service.setBtPairingWaitTimer(true);
            } else {
                state.setState(1);
                service.mNkLBLEService.sendBroadcastBTPairing(1);
            }
        } else {
            state.setState(1);
            service.mNkLBLEService.sendBroadcastBTPairing(1);
        }
        return false;
    }
}
