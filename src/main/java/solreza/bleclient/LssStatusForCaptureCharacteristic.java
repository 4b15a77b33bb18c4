/*
 * Exposes the LSS status-for-capture characteristic. The UUID getters pair BleLssService.LSS_UUID
 * with LSS_STATUS_FOR_CAPTURE, and parseData turns incoming bytes into prohibition types through
 * LssStatusForCaptureParser. readCount turns on notifications through the accessor, and read casts
 * the inherited read2 result to BleLssStatusForCaptureData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssStatusForCapture;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForCaptureData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

public class LssStatusForCaptureCharacteristic extends IBleCharacteristic implements IBleLssStatusForCapture {

    private static final String logTag = "S";

    public LssStatusForCaptureCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] bytes) {
        // The parser returns null when the value is shorter than four bytes.
        return LssStatusForCaptureParser.parseStatusForCapture(bytes);
    }

    /**
     * Enables notification and returns the accessor's descriptor write status for this characteristic.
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
        return BleLssService.LSS_STATUS_FOR_CAPTURE;
    }

    @Override
    public BleLssStatusForCaptureData read() {
        BleDebugLog.logDebug(logTag, "read lss status for capture");
        // The cast works only when read2 yields a BleLssStatusForCaptureData or null; any other
        // type throws ClassCastException.
        return (BleLssStatusForCaptureData) read2();
    }
}
