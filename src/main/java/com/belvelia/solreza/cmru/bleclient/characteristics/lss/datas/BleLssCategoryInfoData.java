/*
 * Holds two flags for the camera's function categories, an action category and a remote category,
 * both false until set; the two are stored and read independently.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * カメラの機能カテゴリ情報のデータ
 */
public class BleLssCategoryInfoData implements IBleCharacteristicData {
    /** 動作カテゴリ */
    private boolean actionFeature = false;
    /** 遠隔カテゴリ */
    private boolean rmFeature = false;


    /**
     * 動作カテゴリチェック
     *
     * @return true：動作カテゴリあり、false：動作カテゴリなし
     */
    public boolean isActionFeature() {
        // Returns false on a new instance, so a category counts as absent until a setter reports
        // it.
        return actionFeature;
    }

    /**
     * 遠隔カテゴリチェック
     *
     * @return true：遠隔カテゴリあり、false：遠隔カテゴリなし
     */
    public boolean isRmFeature() {
        return rmFeature;
    }

    /**
     * 動作カテゴリ有効を設定します。
     *
     * @param actionFeature
     *         動作カテゴリ有効
     */
    public void setActionFeature(boolean actionFeature) {
        this.actionFeature = actionFeature;
    }

    /**
     * 遠隔カテゴリ有効を設定します。
     *
     * @param rmFeature
     *         遠隔カテゴリ有効
     */
    public void setRmFeature(boolean rmFeature) {
        this.rmFeature = rmFeature;
    }
}
