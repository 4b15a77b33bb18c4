/*
 * Keeps the camera serial number as a String that starts empty, not null; the setter stores the
 * given reference unchanged and the getter returns it as is.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * カメラのシリアル番号のデータ
 */
public class BleLssSerialNumberStringData implements IBleCharacteristicData {
    /** カメラのシリアル番号 */
    private String serialNumber = "";


    /**
     * シリアル番号を取得します。
     *
     * @return シリアル番号
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * シリアル番号を設定します。
     *
     * @param serialNumber
     *         シリアル番号
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
