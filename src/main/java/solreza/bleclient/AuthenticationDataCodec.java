/*
 * Converts authentication-stage messages between byte arrays and BleAuthenticationData using a
 * fixed 17-byte layout: one stage byte, an 8-byte nonce and an 8-byte device ID. parse and
 * serialize mirror each other, and each returns null after logging any failure.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleAuthenticationData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AuthenticationDataCodec {
    private static final String logTag = "b";

    public static BleAuthenticationData parse(byte[] bytes) {
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        BleAuthenticationData data = new BleAuthenticationData();
        try {
            data.setStage(buf.get());
            // Input shorter than 17 bytes underflows here or at the next read and yields null;
            // bytes after the 17th are ignored.
            byte[] nonce = new byte[8];
            buf.get(nonce);
            data.setNonce(nonce);
            byte[] deviceId = new byte[8];
            buf.get(deviceId);
            data.setDeviceId(deviceId);
            return data;
        } catch (Throwable t) {
            BleDebugLog.logError(logTag, "byte array parse error", t);
            return null;
        }
    }

    public static byte[] serialize(BleAuthenticationData data) {
        // 1 + 8 + 8 = 17. A nonce or ID longer than 8 bytes overflows and yields null. A shorter
        // nonce moves the ID forward and leaves zero bytes at the end.
        ByteBuffer buf = ByteBuffer.allocate(17);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        try {
            buf.put(data.getStage());
            buf.put(data.getNonce());
            buf.put(data.getDeviceId());
            return buf.array();
        } catch (Throwable t) {
            BleDebugLog.logError(logTag, "BleAuthenticationData parse error", t);
            return null;
        }
    }
}
