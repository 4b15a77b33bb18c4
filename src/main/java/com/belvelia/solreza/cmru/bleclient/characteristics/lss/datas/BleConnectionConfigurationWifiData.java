/*
 * Holds one Wi-Fi setup: SSID and password strings that start empty, plus a security mode from the
 * nested enum that starts UNDEFINED. The enum pairs each mode with an int code and converts both
 * ways, from code to constant with valueOf and from constant to byte with getByte.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * Wi-Fi接続に関する接続情報のデータ
 */
public class BleConnectionConfigurationWifiData implements IBleCharacteristicData {

    /** SSID */
    private String ssid = "";

    /** パスワード */
    private String password = "";

    /** Wi-Fi接続のセキュリティモード */
    private EncryptMode security = EncryptMode.UNDEFINED;

    /**
     * Wi-Fi接続のセキュリティモード
     */
    public enum EncryptMode {
        /** 未定義 */
        UNDEFINED(-1),
        /** セキュリティなし */
        OPEN(0),
        /** WPA2-Personal */
        WPA2(1),
        /** WPA3-SAE */
        WPA3(2),
        /** WPA2およびWPA3に対応しているアクセスポイント向け */
        WPA2_WPA3(3);

        /**
         * Numeric code of the mode: -1 for UNDEFINED, then 0 to 3 from OPEN to WPA2_WPA3.
         */
        private final int value;

        EncryptMode(int value) {
            this.value = value;
        }

        /**
         * 値(byte型)を取得します。
         *
         * @return 値(byte型)
         */
        public byte getByte() {
            // Narrows the code to a byte; codes 0 to 3 keep their value, and the -1 of UNDEFINED
            // becomes the bit pattern 0xFF.
            return (byte) value;
        }

        /**
         * 値(int型)を取得します。
         *
         * @return 値(int型)
         */
        public int getValue() {
            return value;
        }

        /**
         * int値からEncryptModeを取得します。
         *
         * @param value
         *         int値
         * @return EncryptMode値
         */
        public static EncryptMode valueOf(int value) {
            // Scans all five constants in turn; an unmatched code such as 7 falls through to
            // UNDEFINED, as does -1 itself, so the result cannot tell the two apart.
            for (EncryptMode mode : EncryptMode.values()) {
                if (mode.getValue() == value) {
                    return mode;
                }
            }
            return UNDEFINED;
        }
    }

    /**
     * パスワードを取得します。
     *
     * @return パスワード
     */
    public String getPassword() {
        return password;
    }

    /**
     * Wi-Fi接続のセキュリティモードを取得します。
     *
     * @return Wi-Fi接続のセキュリティモード
     */
    public EncryptMode getSecurity() {
        return security;
    }

    /**
     * SSIDを取得します。
     *
     * @return SSID
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * パスワードを設定します。
     *
     * @param password
     *         パスワード
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Wi-Fi接続のセキュリティモードを設定します。
     *
     * @param security
     *         Wi-Fi接続のセキュリティモード
     */
    public void setSecurity(EncryptMode security) {
        this.security = security;
    }

    /**
     * SSIDを設定します。
     *
     * @param ssid
     *         SSID
     */
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
