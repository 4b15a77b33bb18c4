/*
 * Gives read-only access to the server device name characteristic of the LSS service. parseData
 * turns raw bytes into a name through ServerDeviceNameParser, and read casts the result of the
 * inherited read2.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleServerDeviceName;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleServerDeviceNameData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

/**
 * Server Device Name
 */
public class ServerDeviceNameCharacteristic extends IBleCharacteristic implements IBleServerDeviceName {
    private static final String tag = "h0";

    public ServerDeviceNameCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic charData) {
        super(gatt, charData);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        return ServerDeviceNameParser.parse(data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.SERVER_DEVICE_NAME;
    }

    @Override
    public BleServerDeviceNameData read() {
        BleDebugLog.logDebug(tag, "read server device name");

        // This cast throws ClassCastException for any other data type, while null passes through
        // unchanged.
        return (BleServerDeviceNameData) read2();
    }
}
