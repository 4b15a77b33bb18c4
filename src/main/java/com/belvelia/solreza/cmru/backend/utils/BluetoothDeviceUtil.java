/*
 * Calls BluetoothDevice's removeBond and cancelBondProcess by name through reflection. Any
 * reflection failure is logged and turned into false, including an exception thrown inside the
 * invoked method, which arrives as InvocationTargetException.
 */
package com.belvelia.solreza.cmru.backend.utils;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceUtil {
    public static final BackendLogger logger = new BackendLogger(BluetoothDeviceUtil.class);

    public static boolean removeBond(BluetoothDevice bluetoothDevice) {
        try {
            // Success here only means invoke returned; the invoked method's own result is ignored.
            bluetoothDevice.getClass().getMethod("removeBond", new Class[0]).invoke(bluetoothDevice, new Object[0]);
            return true;
        } catch (ReflectiveOperationException e) {
            logger.e("Could not execute 'removeBond()'.", e);
            return false;
        }
    }

    public static boolean cancelBondProcess(BluetoothDevice bluetoothDevice) {
        try {
            // Unlike removeBond, this passes on the invoked method's boolean result.
            return ((Boolean) bluetoothDevice.getClass().getMethod("cancelBondProcess", new Class[0]).invoke(bluetoothDevice, new Object[0])).booleanValue();
        } catch (ReflectiveOperationException e) {
            logger.e("Could not execute 'cancelBondProcess()'.", e);
            return false;
        }
    }
}
