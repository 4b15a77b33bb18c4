/*
 * Exposes the category info characteristic as a typed object. The UUID getters pair
 * BleLssService.LSS_UUID with LSS_CATEGORY_INFO, parseData hands raw bytes to
 * LssCategoryInfoParser, and read logs before casting the inherited read2 result to
 * BleLssCategoryInfoData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssCategoryInfo;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCategoryInfoData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

public class LssCategoryInfoCharacteristic extends IBleCharacteristic implements IBleLssCategoryInfo {

    private static final String logTag = "A";

    public LssCategoryInfoCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] bytes) {
        // A null return from the parser means the value was shorter than four bytes or failed to
        // parse.
        return LssCategoryInfoParser.parseCategoryInfo(bytes);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.LSS_CATEGORY_INFO;
    }

    @Override
    public BleLssCategoryInfoData read() {
        BleDebugLog.logDebug(logTag, "read lss category info");
        // The cast works only when read2 yields a BleLssCategoryInfoData or null; any other type
        // throws ClassCastException here.
        return (BleLssCategoryInfoData) read2();
    }
}
