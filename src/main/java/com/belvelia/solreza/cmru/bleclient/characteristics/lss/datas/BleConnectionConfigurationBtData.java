/*
 * Keeps one int, the largest number of bytes sent in a single SPP transfer, which starts at 0
 * until set.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * BT接続に関する接続情報のデータ
 */
public class BleConnectionConfigurationBtData implements IBleCharacteristicData {
    /** SPPデータ転送で1回に転送するデータの最大バイト数 */
    private int sppMaxDataLength = 0;


    /**
     * SPPデータ転送で1回に転送するデータの最大バイト数を取得します。
     *
     * @return SPPデータ転送で1回に転送するデータの最大バイト数
     */
    public int getSppMaxDataLength() {
        return sppMaxDataLength;
    }

    /**
     * SPPデータ転送で1回に転送するデータの最大バイト数を設定します。
     *
     * @param sppMaxDataLength
     *         SPPデータ転送で1回に転送するデータの最大バイト数
     */
    public void setSppMaxDataLength(int sppMaxDataLength) {
        // The value is stored as given; nothing here rejects zero or negative lengths.
        this.sppMaxDataLength = sppMaxDataLength;
    }
}
