package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLocationInformationData;

/**
 * LocationInformationサービスのインターフェース。
 */
public interface IBleLocationInformation {

    /**
     * サーバからLocationInformationを読み込みます。
     * @return LocationInformationData
     */
    BleLocationInformationData read();

    /**
     * サーバにLocationInformationを書き込みます。
     * @param dataParam 書き込むLocationInformationData
     * @return 結果 true=成功、false=エラー
     */
    boolean write(final BleLocationInformationData dataParam);

}
