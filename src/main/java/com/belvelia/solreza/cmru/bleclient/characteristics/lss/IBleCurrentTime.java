package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleCurrentTimeData;

/**
 * CurrentTimeサービスのインターフェース。
 */
public interface IBleCurrentTime {

    /**
     * CurrentTimeデータを読み出す。
     * @return CurrentTimeデータ。
     */
    BleCurrentTimeData read();

    /**
     * CurrentTimeデータを書き込む。
     * @param dataParam 書き込むCurrentTimeデータ
     * @return 結果 true=成功、false=エラー
     */
    boolean write(final BleCurrentTimeData dataParam);
}
