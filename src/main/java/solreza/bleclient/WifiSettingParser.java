/*
 * Reads the Wi-Fi part of a connection configuration record, 97 bytes in all. The record holds a
 * 32-byte SSID field and a 64-byte password field, each decoded through the secret and cut at its
 * terminator, followed by one security-mode byte. A decode failure or short buffer yields null,
 * leaving the buffer position wherever reading stopped.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.IBleLssSecret;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationWifiData;

import java.nio.ByteBuffer;

public abstract class WifiSettingParser {
    private static final String tag = "k";

    public static BleConnectionConfigurationWifiData parseWifiSetting(IBleLssSecret secret, ByteBuffer buffer) {
        BleConnectionConfigurationWifiData dstWifiData = new BleConnectionConfigurationWifiData();
        try {
            byte[] byteSsid = new byte[32];
            buffer.get(byteSsid);
            // A null from decode means the SSID could not be decoded, so the method stops before
            // reading the password.
            byte[] ssid = secret.decode(byteSsid);
            if (ssid == null) {
                BleDebugLog.logWarning(tag, "decode error");
                return null;
            }
            dstWifiData.setSsid(NullTerminatedStringDecoder.decode(ssid));

            byte[] bytePass = new byte[64];
            buffer.get(bytePass);
            byte[] password = secret.decode(bytePass);
            if (password == null) {
                BleDebugLog.logWarning(tag, "decode error");
                return null;
            }
            dstWifiData.setPassword(NullTerminatedStringDecoder.decode(password));

            // Any exception from EncryptMode.valueOf on this raw byte is caught below and also
            // yields null.
            byte encriptMode = buffer.get();
            dstWifiData.setSecurity(BleConnectionConfigurationWifiData.EncryptMode.valueOf(encriptMode));

            return dstWifiData;
        } catch (Throwable t) {
            BleDebugLog.logError(tag, "byte array parse error", t);
            return null;
        }
    }
}
