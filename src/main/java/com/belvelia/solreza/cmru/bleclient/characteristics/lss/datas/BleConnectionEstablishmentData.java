/*
 * Records three independent yes/no choices about which connection to set up: Wi-Fi, BT, or running
 * without a connection. All three start false, and nothing in the class keeps them exclusive, so
 * any mix, including all true or all false, can be stored and read back.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * 接続確立に関する情報のデータ
 */
public class BleConnectionEstablishmentData implements IBleCharacteristicData {
    /** Wi-Fi接続の確立 */
    private boolean wifiEstablishment = false;

    /** BT接続の確立 */
    private boolean btEstablishment = false;

    /** 未接続での動作の確立 */
    private boolean connectionNotRequiredEstablishment = false;


    /**
     * BT接続の確立チェック
     *
     * @return true:BT接続を確立する false:確立しない
     */
    public boolean isBtEstablishment() {
        // Each getter echoes the flag last passed to its setter, or false if that setter was never
        // called.
        return btEstablishment;
    }

    /**
     * 未接続での動作確立チェック
     *
     * @return true:未接続での動作を確立する false:確立しない
     */
    public boolean isConnectionNotRequiredEstablishment() {
        return connectionNotRequiredEstablishment;
    }

    /**
     * Wi-Fi接続の確立チェック
     *
     * @return true:Wi-Fi接続を確立する false:確立しない
     */
    public boolean isWifiEstablishment() {
        return wifiEstablishment;
    }

    /**
     * BT接続の確立を設定します。
     *
     * @param btEstablishment
     *         BT接続の確立
     */
    public void setBtEstablishment(boolean btEstablishment) {
        this.btEstablishment = btEstablishment;
    }

    /**
     * 未接続での動作確立を設定します。
     *
     * @param connectionNotRequiredEstablishment
     *         未接続での動作確立
     */
    public void setConnectionNotRequiredEstablishment(boolean connectionNotRequiredEstablishment) {
        // Setting this flag leaves the Wi-Fi and BT flags as they were.
        this.connectionNotRequiredEstablishment = connectionNotRequiredEstablishment;
    }

    /**
     * Wi-Fi接続の確立を設定します。
     *
     * @param wifiEstablishment
     *         Wi-Fi接続の確立
     */
    public void setWifiEstablishment(boolean wifiEstablishment) {
        this.wifiEstablishment = wifiEstablishment;
    }
}
