package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForControlData;

/**
 * LssStatusForControlサービスのインターフェース。
 */
public interface IBleLssStatusForControl {

    /**
     * LssStatusForControlデータを読み出す。
     * @return LssStatusForControlデータ。
     */
    BleLssStatusForControlData read();
}
