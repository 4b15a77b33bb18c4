/*
 * Exposes the manufacturer name string characteristic of the device information service. The UUID
 * getters pair DEVICE_INFO_UUID with MANUFACTURE_NAME_STRING, parseData delegates to
 * ManufactureNameParser, and read logs before casting the inherited read2 result to
 * BleManufactureNameStringData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleManufactureNameString;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleManufactureNameStringData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;

import java.util.UUID;

public class ManufactureNameCharacteristic extends IBleCharacteristic implements IBleManufactureNameString {

    private static final String logTag = "W";

    public ManufactureNameCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] bytes) {
        // The parser has no try of its own, so any failure while decoding reaches this call.
        return ManufactureNameParser.parseManufactureName(bytes);
    }

    @Override
    public UUID getServiceUuid() {
        return BleDeviceInformationService.DEVICE_INFO_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleDeviceInformationService.MANUFACTURE_NAME_STRING;
    }

    @Override
    public BleManufactureNameStringData read() {
        BleDebugLog.logDebug(logTag, "manufacture name");
        // The cast works only when read2 yields a BleManufactureNameStringData or null; any other
        // type throws ClassCastException.
        return (BleManufactureNameStringData) read2();
    }
}
