package com.belvelia.solreza.cmru.bleclient.characteristics.device.datas;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

/**
 * キャラクタリスティック SystemId のデータ項目。
 */
public class BleSystemIdData implements IBleCharacteristicData {

    /** システムID */
    private long systemId = 0;

    /**
     * @return systemId を返します。
     */
    public long getSystemId() {
        return this.systemId;
    }

    /**
     * @param systemId セットする systemId。
     */
    public void setSystemId(final long systemId) {
        // Any long is accepted as is; the default of 0 can't be told apart from an ID that was set
        // to 0.
        this.systemId = systemId;
    }
}
