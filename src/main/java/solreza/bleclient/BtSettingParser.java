/*
 * Reads the Bluetooth part of a connection configuration record from a buffer the caller has
 * already advanced past any earlier sections, and yields null when too few bytes remain.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationBtData;

import java.nio.ByteBuffer;

public abstract class BtSettingParser {
    private static final String tag = "i";

    public static BleConnectionConfigurationBtData parseBtSetting(ByteBuffer buffer) {
        BleConnectionConfigurationBtData dstBtData = new BleConnectionConfigurationBtData();
        try {
            // Reads four bytes in the buffer's own byte order. If fewer than four remain, this
            // throws and the catch turns that into a null result.
            int sppMaxDataLength = buffer.getInt();
            dstBtData.setSppMaxDataLength(sppMaxDataLength);
            return dstBtData;
        } catch (Throwable t) {
            BleDebugLog.logError(tag, "byte array parse error", t);
            return null;
        }
    }
}
