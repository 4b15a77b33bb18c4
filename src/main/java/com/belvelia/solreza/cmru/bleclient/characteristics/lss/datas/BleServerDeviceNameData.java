/*
 * Carries the server device name as a String; it starts as an empty string, the setter stores any
 * reference given and the getter returns it unchanged.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * サーバーデバイス名のデータ
 */
public class BleServerDeviceNameData implements IBleCharacteristicData {
    /** サーバーデバイス名 */
    private String serverName = "";


    /**
     * サーバーデバイス名を取得します。
     *
     * @return サーバーデバイス名
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * サーバーデバイス名を設定します。
     *
     * @param serverName
     *         サーバーデバイス名
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
