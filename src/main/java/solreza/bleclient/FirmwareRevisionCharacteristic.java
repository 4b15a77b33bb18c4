/*
 * Binds the firmware revision string characteristic of the device information service, giving its
 * two UUIDs and decoding raw values with FirmwareRevisionStringParser. read() goes through the
 * base class read2 and casts the result to BleFirmwareRevisionStringData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleFirmwareRevisionString;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleFirmwareRevisionStringData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;

import java.util.UUID;

/**
 * Firmware revision characteristic.
 */
public class FirmwareRevisionCharacteristic extends IBleCharacteristic implements IBleFirmwareRevisionString {
    private static final String TAG = "p";


    public FirmwareRevisionCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        return FirmwareRevisionStringParser.parse(data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleDeviceInformationService.DEVICE_INFO_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleDeviceInformationService.FIRMWARE_REVISION_STRING;
    }

    @Override
    public BleFirmwareRevisionStringData read() {
        BleDebugLog.logDebug(TAG, "read firmware revision string");
        // The cast assumes read2 returns the type the parser builds; a null result passes through
        // unchanged.
        return ((BleFirmwareRevisionStringData) super.read2());
    }
}
