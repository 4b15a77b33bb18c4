package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleBatteryLevelData;

/**
 * BatteryLevelサービスのインターフェース。
 */
public interface IBleBatteryLevel {

    /**
     * BatteryLevelデータを読み出す。
     * @return BatteryLevelデータ。
     */
    BleBatteryLevelData read();
}
