/*
 * Carries the client device name as a String that starts empty rather than null, so reading it
 * before any set gives an empty string; the setter stores whatever reference it is given.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * クライアントデバイス名のデータ
 */
public class BleClientDeviceNameData implements IBleCharacteristicData {
    /** クライアントデバイス名 */
    private String clientName = "";


    /**
     * クライアントデバイス名を取得します。
     *
     * @return クライアントデバイス名
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * クライアントデバイス名を設定します。
     *
     * @param clientName
     *         クライアントデバイス名
     */
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
