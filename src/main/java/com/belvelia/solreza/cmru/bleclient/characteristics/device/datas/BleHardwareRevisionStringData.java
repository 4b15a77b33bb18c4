/*
 * Holds a hardware revision string as an IBleCharacteristicData, read and written through one
 * getter and setter pair.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device.datas;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

/**
 * キャラクタリスティック HardwareRevisionString のデータ項目。
 */
public class BleHardwareRevisionStringData implements IBleCharacteristicData {

    /** ハードウェアRev */
    private String hardwareRevision = "";

    /**
     * @return hardwareRevision を返します。
     */
    public String getHardwareRevision() {
        // Returns the empty string until a value is set.
        return this.hardwareRevision;
    }

    /**
     * @param hardwareRevision セットする hardwareRevision。
     */
    public void setHardwareRevision(final String hardwareRevision) {
        // Stores the argument as given, with no null check, so passing null makes the getter
        // return null.
        this.hardwareRevision = hardwareRevision;
    }
}
