/*
 * Lets callers write the characteristic BleLssService.CLIENT_DEVICE_NAME in the
 * BleLssService.LSS_UUID service. The name entity is logged, encoded by DeviceNameEncoder and sent
 * through the connection's GattAccessor, which locates the characteristic by the UUIDs below.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleClientDeviceName;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleClientDeviceNameData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

public class ClientDeviceNameCharacteristic extends IBleCharacteristic implements IBleClientDeviceName {
    private static final String logTag = "f";

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.CLIENT_DEVICE_NAME;
    }

    public ClientDeviceNameCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
        super(gatt, gattCharacteristic);
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic
    public IBleCharacteristicData parseData(byte[] bytes) {
        // Raw values are not decoded for this characteristic; every input yields null.
        return null;
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleClientDeviceName
    public boolean write(BleClientDeviceNameData entity) {
        BleDebugLog.logDebug(logTag, "write client device name");
        BleDetailedDebugLog.logDeviceName(logTag, "write", entity);
        // If encoding yields null, the method returns false before any GATT traffic and leaves the
        // accessor's error code unchanged. Otherwise the result is writeValue's success flag.
        byte[] bytes = DeviceNameEncoder.encode(entity);
        return bytes != null && getAccessor().writeValue(this, bytes);
    }
}
