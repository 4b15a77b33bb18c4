/*
 * Reads and writes the current time characteristic of the LSS service, converting through
 * CurrentTimeCodec. A read casts the result of the inherited read2. A write logs the value,
 * serializes it to ten bytes and sends those bytes through the inherited accessor, returning the
 * accessor's result.
 */
package solreza.bleclient;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleCurrentTime;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleCurrentTimeData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService;

import java.util.UUID;

/**
 * Current Time
 */
public class CurrentTimeCharacteristic extends IBleCharacteristic implements IBleCurrentTime {
    private static final String tag = "n";

    public CurrentTimeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic charData) {
        super(gatt, charData);
    }

    @Override
    public IBleCharacteristicData parseData(byte[] data) {
        return CurrentTimeCodec.parseCurrentTime(data);
    }

    @Override
    public UUID getServiceUuid() {
        return BleLssService.LSS_UUID;
    }

    @Override
    public UUID getUuid() {
        return BleLssService.CURRENT_TIME;
    }

    @Override
    public BleCurrentTimeData read() {
        BleDebugLog.logDebug(tag, "read  current time");
        return (BleCurrentTimeData) read2();
    }

    @Override
    public boolean write(BleCurrentTimeData data) {
        BleDebugLog.logDebug(tag, "write current time");
        // Logging happens before serializing, so the requested time is recorded even if the write
        // does not go out.
        BleDetailedDebugLog.logCurrentTime(tag, "write", data);

        byte[] rawData, encodeData;
        rawData = CurrentTimeCodec.serializeCurrentTime(data);
        // Returns false and skips the accessor whenever no bytes were produced.
        if (rawData == null) {
            return false;
        }
        encodeData = rawData;
        return getAccessor().writeValue(this, encodeData);
    }
}
