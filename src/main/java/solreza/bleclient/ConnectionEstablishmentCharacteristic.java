/*
 * Reads and writes the connection establishment characteristic of the LSS service, converting
 * through ConnectionEstablishmentCodec. A read casts the result of the inherited read2. A write
 * logs the value, serializes it to a single flag byte and passes those bytes to the inherited
 * accessor, then returns the accessor's result.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleConnectionEstablishment;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionEstablishmentData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

/**
 * Connection Establishment
 * Wi-Fi establishment flag. "0" = Wi-Fi is not establishing, "1" = Wi-Fi is establishing.
 * BT establishment "0" = BT is not establishing, "1" = BT is establishing.
 */
public class ConnectionEstablishmentCharacteristic extends IBleCharacteristic implements IBleConnectionEstablishment {
    private static final String tag = "l";

    public ConnectionEstablishmentCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic charData) {
        super(gatt, charData);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        return ConnectionEstablishmentCodec.parseConnectionEstablishment(data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.CONNECTION_ESTABLISHMENT;
    }

    @Override
    public BleConnectionEstablishmentData read() {
        BleDebugLog.logDebug(tag, "read connection establishment");
        return (BleConnectionEstablishmentData) read2();
    }

    @Override
    public boolean write(BleConnectionEstablishmentData data) {
        BleDebugLog.logDebug(tag, "write connection establishment");
        // Logging happens before serializing, so the requested value is recorded even when the
        // write is then refused.
        BleDetailedDebugLog.logConnectionEstablishment(tag, "write", data);

        byte[] rawData, encodeData;
        rawData = ConnectionEstablishmentCodec.serializeConnectionEstablishment(data);
        // Returns false without touching the accessor when serialization produced no bytes to
        // send.
        if (rawData == null) {
            return false;
        }
        // The serialized bytes are sent as they are, with no encoding through a secret.
        encodeData = rawData;
        return getAccessor().writeValue(this, encodeData);
    }
}
