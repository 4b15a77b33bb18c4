package com.belvelia.solreza.cmru.bleclient.characteristics.device.datas;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData;

/**
 * キャラクタリスティック IEEE 11073-20601 Regulatory Certification Data List のデータ項目。
 */
public class BleIeee1007320601Data implements IBleCharacteristicData {

    /** データリスト */
    private byte[] dataList = new byte[1];

    /**
     * @return dataList を返します。
     */
    public byte[] getDataList() {
        return this.dataList;
    }

    /**
     * @param dataList セットする dataList。
     */
    public void setDataList(final byte[] dataList) {
        // The array reference is kept, not copied, so later changes to the caller's array show
        // through getDataList.
        this.dataList = dataList;
    }
}
