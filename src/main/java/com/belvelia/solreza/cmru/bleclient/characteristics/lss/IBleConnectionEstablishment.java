package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionEstablishmentData;

/**
 * ConnectionEstablishmentサービスのインターフェース。
 */
public interface IBleConnectionEstablishment {

    /**
     * ConnectionEstablishmentデータを読み出す。
     *
     * @return ConnectionEstablishmentデータ。
     */
    BleConnectionEstablishmentData read();


    /**
     * ConnectionEstablishmentデータを書き込みます。
     *
     * @param data 書き込むデータ。
     * @return 結果 true=成功、false=エラー
     */
    boolean write(final BleConnectionEstablishmentData data);
}
