/*
 * Holds a model number string as an IBleCharacteristicData, read and written through one getter
 * and setter pair.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device.datas;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

/**
 * キャラクタリスティック ModelNumberString のデータ項目。
 */
public class BleModelNumberStringData implements IBleCharacteristicData {

    /** 機種名 */
    private String modelNumber = "";

    /**
     * @return modelNumber を返します。
     */
    public String getModelNumber() {
        // Returns the empty string until a value is set.
        return this.modelNumber;
    }

    /**
     * @param modelNumber セットする modelNumber。
     */
    public void setModelNumber(final String modelNumber) {
        // Stores the argument unchanged; null is accepted and later returned.
        this.modelNumber = modelNumber;
    }
}
