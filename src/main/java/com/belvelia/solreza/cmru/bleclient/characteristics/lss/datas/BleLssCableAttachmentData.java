/*
 * Holds one flag telling whether the camera is attached by cable; it starts false, and the setter
 * overwrites it with no other effect.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * カメラのケーブル接続状態情報のデータ
 */
public class BleLssCableAttachmentData implements IBleCharacteristicData {
    /** カメラとケーブルで接続されているか */
    private boolean cableAttachment = false;


    /**
     * カメラとケーブルで接続されているか
     *
     * @return true：接続されている false：接続されていない
     */
    public boolean isCableAttachment() {
        // Reports false until the setter is called.
        return cableAttachment;
    }

    /**
     * カメラとケーブルで接続されているかを設定します。
     *
     * @param cableAttachment
     *         カメラとケーブルで接続されているか
     */
    public void setCableAttachment(boolean cableAttachment) {
        this.cableAttachment = cableAttachment;
    }
}
