package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlRequestData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData;

/**
 * LssControlPointForControlサービスのインターフェース。
 */
public interface IBleLssControlPointForControl {

    /**
     * LssControlPointForControlデータを読み出す。
     * @param request 要求データ。
     * @return LssControlPointForControlデータ。
     */
    BleLssControlPointForControlResponseData requestControlData(final BleLssControlPointForControlRequestData request);
}
