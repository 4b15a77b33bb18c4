/*
 * Looks up the standard GATT Device Information service on a connected peripheral and fetches its
 * characteristics by UUID. The service is resolved once, in the constructor, and cached.
 * getCharacteristic then queries that cached service and returns null when either the service or
 * the requested characteristic is missing.
 */
package com.belvelia.solreza.cmru.bleclient.services.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * Gain access to the standard device information service and its characteristics.
 */
public class BleDeviceInformationService {

    /**
     * These are 16-bit assigned numbers expanded onto the Bluetooth base UUID, so they match the
     * full UUIDs that BluetoothGatt reports.
     */
    public final static UUID DEVICE_INFO_UUID = UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB");

    public final static UUID SYSTEM_ID                = UUID.fromString("00002A23-0000-1000-8000-00805F9B34FB");
    public final static UUID MODEL_NUMBER_STRING      = UUID.fromString("00002A24-0000-1000-8000-00805F9B34FB");
    public final static UUID SERIAL_NUMBER_STRING     = UUID.fromString("00002A25-0000-1000-8000-00805F9B34FB");
    public final static UUID FIRMWARE_REVISION_STRING = UUID.fromString("00002A26-0000-1000-8000-00805F9B34FB");
    public final static UUID HARDWARE_REVISION_STRING = UUID.fromString("00002A27-0000-1000-8000-00805F9B34FB");
    public final static UUID SOFTWARE_REVISION_STRING = UUID.fromString("00002A28-0000-1000-8000-00805F9B34FB");
    public final static UUID MANUFACTURE_NAME_STRING  = UUID.fromString("00002A29-0000-1000-8000-00805F9B34FB");
    public final static UUID IEEE_1107320601          = UUID.fromString("00002A2A-0000-1000-8000-00805F9B34FB");
    public final static UUID PNP_ID                   = UUID.fromString("00002A50-0000-1000-8000-00805F9B34FB");

    /**
     * Final and set only in the constructor, so an instance built before discovery keeps a null
     * service; build a new instance afterwards.
     */
    private final BluetoothGattService service;

    /**
     * Must run after service discovery.
     */
    public BleDeviceInformationService(BluetoothGatt gatt){
        // getService returns null when the service is not in the discovered list; the null is
        // stored and handled in getCharacteristic instead of failing here.
        this.service = gatt.getService(DEVICE_INFO_UUID);
    }

    /**
     * Gain access to characteristic
     *
     * @param uuid
     * @return characteristic instance, or null when the device does not expose the service or the characteristic
     */
    public BluetoothGattCharacteristic getCharacteristic(UUID uuid){
        return service == null ? null : service.getCharacteristic(uuid);
    }
}
