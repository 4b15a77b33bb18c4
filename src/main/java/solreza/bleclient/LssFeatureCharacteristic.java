/*
 * Exposes the LSS feature characteristic as a typed object. The UUID getters pair
 * BleLssService.LSS_UUID with LSS_FEATURE, parseData delegates to LssFeatureParser, and read logs
 * before casting the inherited read2 result to BleLssFeatureData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssFeature;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssFeatureData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

public class LssFeatureCharacteristic extends IBleCharacteristic implements IBleLssFeature {

    private static final String logTag = "N";

    public LssFeatureCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] bytes) {
        // The parser returns null when the value is shorter than four bytes or any field fails to
        // decode.
        return LssFeatureParser.parseFeature(bytes);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.LSS_FEATURE;
    }

    @Override
    public BleLssFeatureData read() {
        BleDebugLog.logDebug(logTag, "read lss feature");
        // The cast works only when read2 yields a BleLssFeatureData or null; any other type throws
        // ClassCastException.
        return (BleLssFeatureData) read2();
    }
}
