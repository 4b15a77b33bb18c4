/*
 * Bundles Wi-Fi and BT connection settings, each with its own validity flag; both settings objects
 * start as fresh default instances and both flags start false. The overloaded setters split the
 * work: the boolean forms change only the flags and the object forms change only the held
 * settings, so storing settings does not by itself mark them valid.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * 接続用情報のデータ
 */
public class BleConnectionConfigurationData implements IBleCharacteristicData {

    /** Wi-Fi接続情報の有効 */
    private boolean wifiSettingSet = false;

    /** BT接続情報の有効 */
    private boolean btSettingSet = false;

    /** Wi-Fi接続情報 */
    private BleConnectionConfigurationWifiData wifiSetting = new BleConnectionConfigurationWifiData();

    /** BT接続情報 */
    private BleConnectionConfigurationBtData btSetting = new BleConnectionConfigurationBtData();

    /**
     * BT接続情報を取得します。
     *
     * @return BT接続情報
     */
    public BleConnectionConfigurationBtData getBtSetting() {
        // Returns the held instance itself, so changes made through it show up here.
        return btSetting;
    }

    /**
     * Wi-Fi接続情報を取得します。
     *
     * @return Wi-Fi接続情報
     */
    public BleConnectionConfigurationWifiData getWifiSetting() {
        return wifiSetting;
    }

    /**
     * BT接続情報の有効チェック
     *
     * @return true：BT接続情報が有効、false：BT接続情報が無効
     */
    public boolean hasBtSetting() {
        return btSettingSet;
    }

    /**
     * Wi-Fi接続情報の有効チェック
     *
     * @return true：Wi-Fi接続情報が有効、false：Wi-Fi接続情報が無効
     */
    public boolean hasWifiSetting() {
        return wifiSettingSet;
    }

    /**
     * BT接続情報の有効を設定します。
     *
     * @param btSettingSet
     *         BT接続情報の有効
     */
    public void setBtSetting(boolean btSettingSet) {
        // Only the flag changes; the BT settings object kept by the other overload stays as it
        // was.
        this.btSettingSet = btSettingSet;
    }

    /**
     * Wi-Fi接続情報の有効を設定します。
     *
     * @param wifiSettingSet
     *         Wi-Fi接続情報の有効
     */
    public void setWifiSetting(boolean wifiSettingSet) {
        this.wifiSettingSet = wifiSettingSet;
    }

    /**
     * BT接続情報を設定します。
     *
     * @param btSetting
     *         BT接続情報
     */
    public void setBtSetting(BleConnectionConfigurationBtData btSetting) {
        // Replaces the settings without touching btSettingSet, so hasBtSetting keeps its earlier
        // answer until the boolean overload is called.
        this.btSetting = btSetting;
    }

    /**
     * Wi-Fi接続情報を設定します。
     *
     * @param wifiSetting
     *         Wi-Fi接続情報
     */
    public void setWifiSetting(BleConnectionConfigurationWifiData wifiSetting) {
        this.wifiSetting = wifiSetting;
    }
}
