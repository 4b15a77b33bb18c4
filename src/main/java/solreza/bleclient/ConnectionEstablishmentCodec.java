/*
 * Converts the one-byte connection establishment flag to and from BleConnectionEstablishmentData.
 * Both directions use bit 0 for Wi-Fi and bit 1 for Bluetooth.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionEstablishmentData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ConnectionEstablishmentCodec {
    private static final String tag = "m";

    public static BleConnectionEstablishmentData parseConnectionEstablishment(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleConnectionEstablishmentData connectionEstablishment = new BleConnectionEstablishmentData();
        try {
            // Only the first byte is read and any further bytes are ignored. An empty array makes
            // this throw, and the method then returns null.
            byte flag = buffer.get();
            boolean isWiFiEstablishment = ((flag & 1) > 0);
            boolean isBTEstablishment = (((flag & 2) >> 1) > 0);
            connectionEstablishment.setWifiEstablishment(isWiFiEstablishment);
            connectionEstablishment.setBtEstablishment(isBTEstablishment);
            return connectionEstablishment;
        } catch (Throwable t) {
            BleDebugLog.logError(tag, "byte array parse error", t);
            return null;
        }
    }

    public static byte[] serializeConnectionEstablishment(BleConnectionEstablishmentData connectionEstablishment) {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Shift binds tighter than OR, so each flag lands in its own bit. For example, Wi-Fi plus
        // not-required gives 1 | 0<<1 | 1<<7 = 0x81. Bit 7 is written here but is not read back by
        // parseConnectionEstablishment.
        byte flag = (byte) ((connectionEstablishment.isWifiEstablishment() ? 1 : 0)
                | (connectionEstablishment.isBtEstablishment() ? 1 : 0) << 1
                | (connectionEstablishment.isConnectionNotRequiredEstablishment() ? 1 : 0) << 7);
        buffer.put(flag);

        return buffer.array();
    }
}
