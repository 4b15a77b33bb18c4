/*
 * Reads the serial number string characteristic, decoding its raw value with
 * SerialNumberDataCodec. GattAccessor uses the two UUIDs below to find it on the connected device.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleSerialNumberString;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleSerialNumberStringData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;

import java.util.UUID;

public class SerialNumberCharacteristic extends IBleCharacteristic implements IBleSerialNumberString {
    private static final String logTag = "f0";

    @Override
    public UUID getServiceUuid() {
        // Unlike the other characteristics in this package, this one sits in the device
        // information service rather than BleLssService.LSS_UUID.
        return BleDeviceInformationService.DEVICE_INFO_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleDeviceInformationService.SERIAL_NUMBER_STRING;
    }

    public SerialNumberCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
        super(gatt, gattCharacteristic);
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic
    public IBleCharacteristicData parseData(byte[] bytes) {
        // Decoding is handed to the codec, which treats the whole array as a null-terminated
        // string.
        return SerialNumberDataCodec.parse(bytes);
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleSerialNumberString
    public BleSerialNumberStringData read() {
        BleDebugLog.logDebug(logTag, "read serial number");
        // Logs, then casts read2()'s result to the serial number type. A null result passes
        // through as null.
        return (BleSerialNumberStringData) read2();
    }
}
