package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssFeatureData;

/**
 * LssFeatureサービスのインターフェース。
 */
public interface IBleLssFeature {

    /**
     * LssFeatureデータを読み出す。
     * @return LssFeatureデータ。
     */
    BleLssFeatureData read();
}
