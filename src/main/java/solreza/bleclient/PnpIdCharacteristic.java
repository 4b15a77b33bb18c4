/*
 * Exposes the PnP ID characteristic of the device information service. The UUID getters pair
 * DEVICE_INFO_UUID with PNP_ID, parseData hands raw bytes to PnpIdDataCodec.parse, and read logs
 * before casting the inherited read2 result to BlePnpIdData.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBlePnpId;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BlePnpIdData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;

import java.util.UUID;

public class PnpIdCharacteristic extends IBleCharacteristic implements IBlePnpId {

    private static final String logTag = "a0";

    public PnpIdCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt, characteristic);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] bytes) {
        // Whatever PnpIdDataCodec.parse returns, including null, is passed back unchanged.
        return PnpIdDataCodec.parse(bytes);
    }

    @Override
    public UUID getServiceUuid() {
        return BleDeviceInformationService.DEVICE_INFO_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleDeviceInformationService.PNP_ID;
    }

    @Override
    public BlePnpIdData read() {
        BleDebugLog.logDebug(logTag, "read PnP id");

        // The cast works only when read2 yields a BlePnpIdData or null; any other type throws
        // ClassCastException.
        return (BlePnpIdData) read2();
    }
}
