/*
 * Holds a manufacturer name string as an IBleCharacteristicData, read and written through one
 * getter and setter pair.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device.datas;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

/**
 * キャラクタリスティック ManufactureNameString のデータ項目。
 */
public class BleManufactureNameStringData implements IBleCharacteristicData {

    /** メーカー名 */
    private String manufactureNameString = "";

    /**
     * @return manufactureNameString を返します。
     */
    public String getManufactureNameString() {
        // Returns the empty string until a value is set.
        return this.manufactureNameString;
    }

    /**
     * @param manufactureNameString セットする manufactureNameString。
     */
    public void setManufactureNameString(final String manufactureNameString) {
        // Stores the argument as given, with no null check, so passing null makes the getter
        // return null.
        this.manufactureNameString = manufactureNameString;
    }
}
