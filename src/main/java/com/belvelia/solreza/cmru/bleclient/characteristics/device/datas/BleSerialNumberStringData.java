/*
 * Holds a serial number string as an IBleCharacteristicData, read and written through one getter
 * and setter pair.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device.datas;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

/**
 * キャラクタリスティック SerialNumberString のデータ項目。
 */
public class BleSerialNumberStringData implements IBleCharacteristicData {

    /** シリアル番号 */
    private String serialNumber = "";

    /**
     * @return serialNumber を返します。
     */
    public String getSerialNumber() {
        // Returns the empty string until a value is set.
        return this.serialNumber;
    }

    /**
     * @param serialNumber セットする serialNumber。
     */
    public void setSerialNumber(final String serialNumber) {
        // Stores the argument unchanged; null is accepted and later returned by the getter.
        this.serialNumber = serialNumber;
    }
}
