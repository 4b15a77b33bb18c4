/*
 * Gives read-only access to the system ID characteristic of the device information service.
 * parseData delegates to SystemIdParser, and read casts the result of the inherited read2.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleSystemId;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleSystemIdData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;

import java.util.UUID;

/**
 * System ID
 */
public class SystemIdCharacteristic extends IBleCharacteristic implements IBleSystemId {
    private static final String tag = "l0";

    public SystemIdCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic charData) {
        super(gatt, charData);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        return SystemIdParser.parseSystemId(data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleDeviceInformationService.DEVICE_INFO_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleDeviceInformationService.SYSTEM_ID;
    }

    @Override
    public BleSystemIdData read() {
        BleDebugLog.logDebug(tag, "read system id");
        // The cast throws ClassCastException for other data types, while null is returned
        // unchanged.
        return (BleSystemIdData) read2();
    }
}
