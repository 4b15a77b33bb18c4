/*
 * Binds the LSS control point characteristic to its service and UUID, and moves its value through
 * LssControlPointCodec in both directions. parseData decodes incoming bytes, and write encodes a
 * BleLssControlPointData and hands the two bytes to the accessor. readCount turns on notifications
 * through the same accessor, and read casts the inherited read2 result.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssControlPoint;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

public class LssControlPointCharacteristic extends IBleCharacteristic implements IBleLssControlPoint {

    private static final String logTag = "C";

    public LssControlPointCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] bytes) {
        return LssControlPointCodec.parseControlPoint(bytes);
    }

    /**
     * Enables notification through the accessor and returns the descriptor write status, or null
     * when that fails.
     */
    public Integer readCount() {
        return getAccessor().enableNotification(this);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.LSS_CONTROL_POINT;
    }

    @Override
    public BleLssControlPointData read() {
        BleDebugLog.logDebug(logTag, "read lss control point");
        // The cast works only when read2 yields a BleLssControlPointData or null; any other type
        // throws ClassCastException.
        return (BleLssControlPointData) read2();
    }

    @Override
    public boolean write(BleLssControlPointData bleLssControlPointData) {
        BleDebugLog.logDebug(logTag, "write lss control point");
        // Both log calls come before encoding, so the attempted value is logged even if encoding
        // throws.
        BleDetailedDebugLog.logLssControlPoint(logTag, "write", bleLssControlPointData);
        byte [] bytes = LssControlPointCodec.encodeControlPoint(bleLssControlPointData);
        // The && short-circuits, so writeValue runs only when encoding produced an array;
        // otherwise the method returns false.
        return (bytes != null) && getAccessor().writeValue(this, bytes);
    }
}
