package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BlePowerControlData;

/**
 * PowerControlサービスのインターフェース。
 */
public interface IBlePowerControl {

    /**
     * PowerControlデータを読み出す。
     *
     * @return PowerControlデータ。
     */
    BlePowerControlData read();
    /**
     * PowerControlを書き込む。
     *
     * @param data 書き込みデータ。
     * @return 結果 true=成功、false=エラー
     */
    boolean  write(final BlePowerControlData  data);
}
