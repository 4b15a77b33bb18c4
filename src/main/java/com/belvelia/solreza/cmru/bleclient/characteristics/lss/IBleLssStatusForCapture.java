package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForCaptureData;

/**
 * LssStatusForCaptureサービスのインターフェース。
 */
public interface IBleLssStatusForCapture {

    /**
     * LssStatusForCaptureデータを読み出す。
     * @return LssStatusForCaptureデータ。
     */
    BleLssStatusForCaptureData read();
}
