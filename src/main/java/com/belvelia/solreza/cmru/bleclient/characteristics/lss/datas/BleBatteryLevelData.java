/*
 * Holds one battery level in percent as a signed byte that starts at 0; the range 0 to 100 fits,
 * since a Java byte reaches 127.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * バッテリーレベルのデータ
 */
public class BleBatteryLevelData implements IBleCharacteristicData {
    /** バッテリーレベル(unit: %) */
    private byte level = 0;


    /**
     * バッテリーレベルを取得します。
     *
     * @return バッテリーレベル
     */
    public byte getLevel() {
        return level;
    }

    /**
     * バッテリーレベルを設定します。
     *
     * @param level
     *         バッテリーレベル
     */
    public void setLevel(byte level) {
        this.level = level;
    }
}
