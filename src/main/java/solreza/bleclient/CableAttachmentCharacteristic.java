/*
 * Binds the LSS cable attachment characteristic to its GATT handle, supplying the LSS service and
 * characteristic UUIDs and decoding raw values with CableAttachmentParser. read() goes through the
 * base class read2 and casts the result. getCableAttachment instead turns on notifications through
 * the accessor.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssCableAttachment;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCableAttachmentData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

/**
 * LSS cable attachment characteristic.
 */
public class CableAttachmentCharacteristic extends IBleCharacteristic implements IBleLssCableAttachment {
    private static final String TAG = "y";

    public CableAttachmentCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        // Yields null when the value is shorter than four bytes, because that is how the parser
        // reports failure.
        return CableAttachmentParser.parse(data);
    }

    /**
     * Enables notification through the accessor directly and returns the descriptor write status,
     * bypassing parseData and the flag decoding used by read().
     */
    public Integer getCableAttachment() {
        return this.getAccessor().enableNotification(this);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.LSS_CABLE_ATTACHMENT;
    }

    @Override
    public BleLssCableAttachmentData read() {
        BleDebugLog.logDebug(TAG, "read lss cable attachment");
        // The cast assumes read2 returns the parser's type; a null from a failed parse passes
        // through the cast unchanged.
        return (BleLssCableAttachmentData) super.read2();
    }
}
