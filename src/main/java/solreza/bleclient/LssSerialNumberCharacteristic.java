/*
 * Exposes the serial number string characteristic of the LSS service. The UUID getters pair
 * BleLssService.LSS_UUID with LSS_SERIAL_NUMBER_STRING, parseData delegates to
 * LssSerialNumberParser, and read logs before casting the inherited read2 result to
 * BleLssSerialNumberStringData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssSerialNumberString;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssSerialNumberStringData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

public class LssSerialNumberCharacteristic extends IBleCharacteristic implements IBleLssSerialNumberString {

    private static final String logTag = "P";

    public LssSerialNumberCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] bytes) {
        // Unlike the bitmask parsers, this parser has no try and never sets its result to null
        // itself.
        return LssSerialNumberParser.parseSerialNumber(bytes);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.LSS_SERIAL_NUMBER_STRING;
    }

    @Override
    public BleLssSerialNumberStringData read() {
        BleDebugLog.logDebug(logTag, "read lss serial number string");
        // The cast works only when read2 yields a BleLssSerialNumberStringData or null; any other
        // type throws ClassCastException.
        return (BleLssSerialNumberStringData) read2();
    }
}
