/*
 * Decodes a connection configuration record. A leading flag byte says whether Wi-Fi and Bluetooth
 * sections follow. Those sections are read in that order from one shared buffer, by
 * WifiSettingParser and then BtSettingParser, so each section starts where the previous one
 * stopped. A section whose parser returns null is left unset, while the flags stay as read.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.IBleLssSecret;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationBtData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationWifiData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ConnectionConfigurationParser {
    private static final String tag = "j";

    public static BleConnectionConfigurationData parseConnectionConfiguration(IBleLssSecret secret, byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The byte order applies to the whole shared buffer, so the section parsers also read
        // little-endian values.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleConnectionConfigurationData srcData = new BleConnectionConfigurationData();
        try {
            byte flags = buffer.get();
            // Bit 0 marks Wi-Fi and bit 1 marks Bluetooth, and all other bits are ignored. For
            // example, 0x03 sets both flags and 0x02 sets only Bluetooth.
            boolean hasWifi = ((flags & 1) > 0);
            boolean hasBt = ((flags & 2) >> 1) > 0;
            srcData.setWifiSetting(hasWifi);
            srcData.setBtSetting(hasBt);

            if (srcData.hasWifiSetting()) {
                BleConnectionConfigurationWifiData dstWifiData = WifiSettingParser.parseWifiSetting(secret, buffer);
                if (dstWifiData != null) {
                    srcData.setWifiSetting(dstWifiData);
                }
            }
            if (srcData.hasBtSetting()) {
                BleConnectionConfigurationBtData dstBtData = BtSettingParser.parseBtSetting(buffer);
                if (dstBtData != null) {
                    srcData.setBtSetting(dstBtData);
                }
            }
            // An empty array makes the first buffer.get throw, so the catch returns null instead
            // of a record.
            return srcData;
        } catch (Throwable t) {
            BleDebugLog.logError(tag, "byte array parse error", t);
            return null;
        }
    }
}
