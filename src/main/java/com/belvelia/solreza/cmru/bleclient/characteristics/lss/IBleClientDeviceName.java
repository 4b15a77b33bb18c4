package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleClientDeviceNameData;

/**
 * ClientDeviceChangeNameサービスのインターフェース。
 */
public interface IBleClientDeviceName {

    /**
     * スマートデバイス(Android)のデバイス名をServer側に通知します。
     *
     * @param dataParam 書き込むデータ。
     * @return 結果 true=成功、false=エラー
     */
    boolean write(final BleClientDeviceNameData dataParam);
}
