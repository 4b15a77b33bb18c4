/*
 * Binds the hardware revision string characteristic of the device information service, giving its
 * two UUIDs and decoding raw values with HardwareRevisionStringParser. read() goes through the
 * base class read2 and casts the result to BleHardwareRevisionStringData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleHardwareRevisionString;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleHardwareRevisionStringData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;

import java.util.UUID;

/**
 * Hardware revision characteristic.
 */
public class HardwareRevisionCharacteristic extends IBleCharacteristic implements IBleHardwareRevisionString  {
    private static final String TAG = "r";

    public HardwareRevisionCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        return HardwareRevisionStringParser.parse(data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleDeviceInformationService.DEVICE_INFO_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleDeviceInformationService.HARDWARE_REVISION_STRING;
    }

    @Override
    public BleHardwareRevisionStringData read() {
        BleDebugLog.logDebug(TAG, "read hardware revision");
        // The cast assumes read2 returns the type the parser builds; a null result passes through
        // unchanged.
        return ((BleHardwareRevisionStringData) super.read2());
    }
}
