package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;

/**
 * LssControlPointサービスのインターフェース。
 */
public interface IBleLssControlPoint {

    /**
     * LssControlPointデータを読み出す。
     * @return LssControlPointデータ。
     */
    BleLssControlPointData read();

    /**
     * LssControlPointデータを書き込む。
     * @param data 書き込むLssControlPointデータ
     * @return 結果  true=成功、false=エラー
     */
    boolean write(final BleLssControlPointData data);
}
