package com.belvelia.solreza.cmru.ptpclient.actions.liveview.models;

import android.support.annotation.NonNull;

/**
 * The variant with a single AF area, a focus area number and a zoom drive state.
 */
public class LiveViewInfoVer00000 extends LiveViewInfo {

    /**
     * false means AF-S and true means AF-C.
     */
    private boolean afMode = false;

    @android.support.annotation.NonNull
    private LiveViewInfo.Area afArea = new LiveViewInfo.Area(0, 0, 0, 0);

    /**
     * The AFCH number, stored as received.
     */
    private int selectedFocusArea = 0;

    @android.support.annotation.NonNull private ZoomDrive zoomDrive = ZoomDrive.STILL;

    /**
     * 認識した顔の数
     */
    private int facialRecognitionNumber = 0;

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * afAreaのゲッター
     * @return AFエリア情報
     */
    @NonNull
    public LiveViewInfo.Area getAfArea() {
        return this.afArea;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * facialRecognitionNumberのゲッター
     * @return 認識した顔の数
     */
    public int getFacialRecognitionNumber() {
        return this.facialRecognitionNumber;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * selectedFocusAreaのゲッター
     * @return AFCH番号
     */
    public int getSelectedFocusArea() {
        return this.selectedFocusArea;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * zoomDriveのゲッター
     @return ズーム駆動
     */
    @NonNull
    public ZoomDrive getZoomDrive() {
        return this.zoomDrive;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * afModeのゲッター
     * @return false:AF-S, true:AF-C
     */
    public boolean isAfMode() {
        return this.afMode;
    }

    /**
     * [内容]
     * AFエリア情報のセット
     * @param width 幅
     * @param height 高さ
     * @param posX 座標X
     * @param posY 座標Y
     */
    public void setAfArea(final int width, final int height, final int posX, final int posY) {
        // Each call replaces the area with a new immutable Area.
        this.afArea = new LiveViewInfo.Area(width, height, posX, posY);
    }


    /**
     * [パラメータ]
     * afMode false:AF-S, true:AF-C
     * [処理内容]
     * afModeセッター
     * [リターン]
     * void
     */
    public void setAfMode(final boolean afMode) {
        this.afMode = afMode;
    }

    /**
     * [パラメータ]
     * facialRecognitionNumber 認識した顔の数
     * [処理内容]
     * facialRecognitionNumberセッター
     * [リターン]
     * void
     */
    public void setFacialRecognitionNumber(final int facialRecognitionNumber) {
        this.facialRecognitionNumber = facialRecognitionNumber;
    }

    /**
     * [パラメータ]
     * selectedFocusArea 選択したAFCH番号
     * [処理内容]
     * selectedFocusAreaセッター
     * [リターン]
     * void
     */
    public void setSelectedFocusArea(final int selectedFocusArea) {
        this.selectedFocusArea = selectedFocusArea;
    }

    /**
     * [パラメータ]
     * zoomDrive [RW] ズーム駆動
     * [処理内容]
     * zoomDriveセッター
     * [リターン]
     * void
     */
    public void setZoomDrive(@android.support.annotation.NonNull final ZoomDrive zoomDrive) {
        this.zoomDrive = zoomDrive;
    }

    /**
     * ズーム駆動
     */
    public enum ZoomDrive{
        /**
         * 停止
         */
        STILL,
        /**
         * 駆動中
         */
        DRIVING
    }
}
