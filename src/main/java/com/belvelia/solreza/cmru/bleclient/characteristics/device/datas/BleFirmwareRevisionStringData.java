/*
 * Holds a firmware revision string as an IBleCharacteristicData, read and written through one
 * getter and setter pair.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.device.datas;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

/**
 * キャラクタリスティック FirmwareRevisionString のデータ項目。
 */
public class BleFirmwareRevisionStringData implements IBleCharacteristicData {

    /** ファームウェアRev */
    private String firmwareRevision = "";

    /**
     * @return firmwareRevision を返します。
     */
    public String getFirmwareRevision() {
        // Returns the empty string until a value is set.
        return this.firmwareRevision;
    }

    /**
     * @param firmwareRevision セットする firmwareRevision。
     */
    public void setFirmwareRevision(final String firmwareRevision) {
        // Stores the argument as given, with no null check, so passing null makes the getter
        // return null.
        this.firmwareRevision = firmwareRevision;
    }
}
