/*
 * Binds the characteristic BleLssService.BATTERY_LEVEL in the BleLssService.LSS_UUID service to a
 * GATT connection. GattAccessor uses the two UUIDs below to find it on the device. Raw values are
 * decoded by BatteryLevelDataCodec, and read hands back the typed battery-level result.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleBatteryLevel;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleBatteryLevelData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

public class BatteryLevelCharacteristic extends IBleCharacteristic implements IBleBatteryLevel {
    private static final String logTag = "c";

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.BATTERY_LEVEL;
    }

    public BatteryLevelCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
        super(gatt, gattCharacteristic);
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic
    public IBleCharacteristicData parseData(byte[] bytes) {
        return BatteryLevelDataCodec.parse(bytes);
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleBatteryLevel
    public BleBatteryLevelData read() {
        BleDebugLog.logDebug(logTag, "read battery level");
        return (BleBatteryLevelData) read2();
    }
}
