/*
 * Gives read-only access to the software revision string of the device information service, rather
 * than the LSS service. parseData delegates to SoftwareRevisionParser, and read casts the result
 * of the inherited read2.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleSoftwareRevisionString;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleSoftwareRevisionStringData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.device.BleDeviceInformationService;

import java.util.UUID;

/**
 * Software Revision
 */
public class SoftwareRevisionCharacteristic extends IBleCharacteristic implements IBleSoftwareRevisionString {
    private static final String tag = "j0";

    public SoftwareRevisionCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic charData) {
        super(gatt, charData);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        return SoftwareRevisionParser.parseSoftwareRevision(data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleDeviceInformationService.DEVICE_INFO_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleDeviceInformationService.SOFTWARE_REVISION_STRING;
    }

    @Override
    public BleSoftwareRevisionStringData read() {
        BleDebugLog.logDebug(tag, "read software revision");
        // The cast throws ClassCastException on any other data type, while a null result is
        // returned as null.
        return (BleSoftwareRevisionStringData) read2();
    }
}
