package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssSerialNumberStringData;

/**
 * LssSerialNumberStringサービスのインターフェース。
 */
public interface IBleLssSerialNumberString {

    /**
     * LssSerialNumberStringデータを読み出す。
     * @return LssSerialNumberStringデータ。
     */
    BleLssSerialNumberStringData read();

}
