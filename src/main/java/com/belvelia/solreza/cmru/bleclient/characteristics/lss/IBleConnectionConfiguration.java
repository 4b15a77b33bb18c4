package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationData;

/**
 * ConnectionConfigurationサービスのインターフェース。
 */
public interface IBleConnectionConfiguration {

    /**
     * Connection Configuration Bitデータを読み出す。
     *
     * @return ConnectionConfigurationデータ。
     */
    BleConnectionConfigurationData read();
}
