/*
 * Binds the LSS location information characteristic, which is both read and written in the 41-byte
 * layout handled by LocationInformationCodec. Reads go through the base class read2 and are cast
 * to BleLocationInformationData. Writes log the object, encode it and hand the bytes to the
 * accessor.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLocationInformation;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLocationInformationData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

/**
 * LSS location information characteristic.
 */
public class LocationInformationCharacteristic extends IBleCharacteristic implements IBleLocationInformation {
    private static final String TAG = "v";

    public LocationInformationCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        return LocationInformationCodec.parse(data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.LOCATION_INFORMATION;
    }

    @Override
    public BleLocationInformationData read() {
        BleDebugLog.logDebug(TAG, "read location information");
        return (BleLocationInformationData) super.read2();
    }

    @Override
    public boolean write(BleLocationInformationData data) {
        BleDebugLog.logDebug(TAG, "write location information");
        BleDetailedDebugLog.logLocationInformation(TAG, "write", data);
        byte[] bytes = LocationInformationCodec.serialize(data);
        // serialize returns null for an object it cannot encode, such as map data longer than 16
        // bytes; the && then skips the write and returns false.
        return bytes != null && this.getAccessor().writeValue(this, bytes);
    }
}
