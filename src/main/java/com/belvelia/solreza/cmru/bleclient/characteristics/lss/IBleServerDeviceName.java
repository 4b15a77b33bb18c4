package com.belvelia.solreza.cmru.bleclient.characteristics.lss;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleServerDeviceNameData;

/**
 * ServerDeviceNameサービスのインターフェース。
 */
public interface IBleServerDeviceName {

    /**
     * Server側のデバイス名を読み出す。
     *
     * @return ServerDeviceNameデータ。
     */
    BleServerDeviceNameData read();
}
