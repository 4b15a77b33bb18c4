/*
 * Holds a software revision string as an IBleCharacteristicData, read and written through one
 * getter and setter pair.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device.datas;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

/**
 * キャラクタリスティック SoftwareRevisionString のデータ項目。
 */
public class BleSoftwareRevisionStringData implements IBleCharacteristicData {

    /** ソフトウェアRev */
    private String softwareRevision = "";

    /**
     * @return softwareRevision を返します。
     */
    public String getSoftwareRevision() {
        // Returns the empty string until a value is set.
        return this.softwareRevision;
    }

    /**
     * @param softwareRevision セットする softwareRevision。
     */
    public void setSoftwareRevision(final String softwareRevision) {
        // Stores the argument as given, with no null check, so passing null makes the getter
        // return null.
        this.softwareRevision = softwareRevision;
    }
}
