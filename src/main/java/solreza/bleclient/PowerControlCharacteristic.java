/*
 * Reads and writes the characteristic BleLssService.POWER_CONTROL in the BleLssService.LSS_UUID
 * service. parseData decodes raw values with PowerControlDataCodec.parse, and read casts read2()'s
 * result to the power-control type. write encodes the setting as one byte with
 * PowerControlDataCodec.serialize and sends it through the connection's GattAccessor, which
 * locates the characteristic by the UUIDs below.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBlePowerControl;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BlePowerControlData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

public class PowerControlCharacteristic extends IBleCharacteristic implements IBlePowerControl {
    private static final String logTag = "c0";

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.POWER_CONTROL;
    }

    public PowerControlCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
        super(gatt, gattCharacteristic);
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic
    public IBleCharacteristicData parseData(byte[] bytes) {
        // An empty value, or a byte that the type lookup rejects, makes the codec log the problem
        // and return null.
        return PowerControlDataCodec.parse(bytes);
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBlePowerControl
    public BlePowerControlData read() {
        BleDebugLog.logDebug(logTag, "read power control");
        // A null result passes through the cast as null, so callers must check for it.
        return (BlePowerControlData) read2();
    }

    @Override // com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBlePowerControl
    public boolean write(BlePowerControlData entity) {
        BleDebugLog.logDebug(logTag, "write power control");
        BleDetailedDebugLog.logPowerControl(logTag, "write", entity);
        // writeValue is reached only when serialize returns bytes. The result is then true only if
        // the write callback reports success.
        byte[] bytes = PowerControlDataCodec.serialize(entity);
        return bytes != null && getAccessor().writeValue(this, bytes);
    }
}
