/*
 * Maps each EncryptMode ordinal to a case number for switch statements: OPEN 1, WPA2 2, WPA3 3 and
 * WPA2_WPA3 4; any other constant stays 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationWifiData;

public abstract class WifiEncryptModeSwitchMap {
    public static final int[] encryptModeSwitchMap = new int[BleConnectionConfigurationWifiData.EncryptMode.values().length];

    static {
        // Each entry is guarded on its own, so if one constant is absent, only its slot stays 0
        // and the remaining entries are still filled.
        try {
            encryptModeSwitchMap[BleConnectionConfigurationWifiData.EncryptMode.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            encryptModeSwitchMap[BleConnectionConfigurationWifiData.EncryptMode.WPA2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            encryptModeSwitchMap[BleConnectionConfigurationWifiData.EncryptMode.WPA3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            encryptModeSwitchMap[BleConnectionConfigurationWifiData.EncryptMode.WPA2_WPA3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
