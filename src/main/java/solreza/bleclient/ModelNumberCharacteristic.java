/*
 * Exposes the model number string characteristic of the device information service. The UUID
 * getters pair DEVICE_INFO_UUID with MODEL_NUMBER_STRING, parseData delegates to
 * ModelNumberParser, and read logs before casting the inherited read2 result to
 * BleModelNumberStringData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleModelNumberString;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleModelNumberStringData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;

import java.util.UUID;

public class ModelNumberCharacteristic extends IBleCharacteristic implements IBleModelNumberString {

    private static final String logTag = "Y";

    public ModelNumberCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);

    }

    @Override
    public IBleCharacteristicData parseData(byte[] bytes) {
        // The parser has no try of its own, so any failure while decoding reaches this call.
        return ModelNumberParser.parseModelNumber(bytes);
    }

    @Override
    public UUID getServiceUuid() {
        return BleDeviceInformationService.DEVICE_INFO_UUID;

    }

    @Override
    public UUID getUuid() {
        return BleDeviceInformationService.MODEL_NUMBER_STRING;
    }

    @Override
    public BleModelNumberStringData read() {
        BleDebugLog.logDebug(logTag, "model number");

        // The cast works only when read2 yields a BleModelNumberStringData or null; any other type
        // throws ClassCastException.
        return (BleModelNumberStringData) read2();
    }
}
