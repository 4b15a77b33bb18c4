package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCategoryInfoData;

/**
 * LssCategoryInfoサービスのインターフェース。
 */
public interface IBleLssCategoryInfo {

    /**
     * LssCategoryInfoデータを読み出す。
     * @return LssCategoryInfoデータ。
     */
    BleLssCategoryInfoData read();
}
