package com.belvelia.solreza.cmru.ptpclient.actions.liveview.models;

import android.support.annotation.NonNull;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LevelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A holder for live view status shared by the versioned info classes. Its fields start at zero,
 * false or the first constant until a parser sets them.
 */
public abstract class LiveViewInfo {


    /**
     * The default is a 0×0 size, so callers get a value rather than null before any frame has been
     * parsed.
     */
    @NonNull
    private LiveViewInfo.Size jpegSize = new LiveViewInfo.Size(0, 0);

    @NonNull
    private LiveViewInfo.Size wholeSize = new LiveViewInfo.Size(0, 0);

    @NonNull
    private LiveViewInfo.Area displayArea = new LiveViewInfo.Area(0, 0, 0, 0);

    @NonNull
    private LiveViewInfo.RotationDirection rotationDirection = LiveViewInfo.RotationDirection.NO_ROTATION;

    @NonNull
    private LiveViewInfo.FocusDrive focusDrive = LiveViewInfo.FocusDrive.STILL;

    private int countDownTime = 0;

    @android.support.annotation.NonNull
    private LiveViewInfo.FocusState focusState = FocusState.UNKNOWN;

    private boolean focusAbilityState = false;

    @android.support.annotation.NonNull
    private final LevelInfo levelInfo = new LevelInfo();

    private int moveRecRemainingTime = 0;

    private boolean moveRecState = false;

    @android.support.annotation.NonNull
    private LiveViewInfo.SyncRecordStatus syncRecordStatus = LiveViewInfo.SyncRecordStatus.NO_SYNC_RECORD;

    /**
     * 0:通常 (Body AF)
     * 1～:顔選択。数値が大きいほど優先的に追従する。
     */
    private int afFacialIndex = 0;

    @android.support.annotation.NonNull private final List<Area> afAreas = new ArrayList<>();

    @android.support.annotation.NonNull
    private LiveViewInfo.Volume volume = new LiveViewInfo.Volume(0, 0, 0, 0);

    private boolean whiteBalanceUse = false;

    @android.support.annotation.NonNull
    private LiveViewInfo.SpotWhiteBalance spotWhiteBalance = SpotWhiteBalance.OFF;

    @android.support.annotation.NonNull
    private byte[] jpegData = new byte[0];

    /**
     * [パラメータ]
     * afArea
     * [処理内容]
     * 引数の情報を元にafAreasに追加します。
     * @param afArea AFエリア情報
     * @return void
     *
     */
    public void addAfArea(@android.support.annotation.NonNull final Area afArea) {
        // The area is appended with no duplicate check, and nothing in this class ever clears the
        // list.
        this.afAreas.add(afArea);
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * afAreasの中身のリストとして返します。
     * @return List AFエリア情報
     */
    @android.support.annotation.NonNull
    public List<Area> getAfAreas() {
        // Returns a read-only view of the list. Callers cannot change it, but areas added later do
        // show up through it.
        return Collections.unmodifiableList(this.afAreas);
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * afFacialIndexのゲッター
     * @return int 0:通常 (Body AF)1～:顔選択。数値が大きいほど優先的に追従する。
     */
    public int getAfFacialIndex() {
        return this.afFacialIndex;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * countDownTimeのゲッター
     * [リターン]
     * int カウントダウン時間
     */
    public int getCountDownTime() {
        return this.countDownTime;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * displayAreaのゲッター
     * [リターン]
     * Area 表示エリア情報
     */
    @android.support.annotation.NonNull
    public Area getDisplayArea() {
        // The object returned is immutable. Its setter replaces the whole Area rather than
        // changing it in place.
        return this.displayArea;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * focusDriveのゲッター
     * [リターン]
     * FocusDrive ピント合わせ中
     */
    @android.support.annotation.NonNull
    public FocusDrive getFocusDrive() {
        return this.focusDrive;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * focusStateのゲッター
     * [リターン]
     * FocusState ピント合わせ状態
     */
    @android.support.annotation.NonNull
    public FocusState getFocusState() {
        return this.focusState;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * jpegDataのゲッター
     * [リターン]
     * byte[] JPEGデータ
     */
    @android.support.annotation.NonNull
    public byte[] getJpegData() {
        // The array is returned as stored, so a change made by a caller to its contents is seen by
        // every holder of this object.
        return this.jpegData;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * jpegSizeのゲッター
     * [リターン]
     * Size JPEG画像サイズ
     */
    @android.support.annotation.NonNull
    public Size getJpegSize() {
        return this.jpegSize;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * levelInfoのゲッター
     * [リターン]
     * LevelInfo 水平調整情報
     */
    @android.support.annotation.NonNull
    public LevelInfo getLevelInfo() {
        // The final field is returned directly. Changes made through it affect this info object.
        return this.levelInfo;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * moveRecRemainingTimeのゲッター
     * [リターン]
     * int 動画記録可能時間[秒]
     */
    public int getMoveRecRemainingTime() {
        return this.moveRecRemainingTime;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * rotationDirectionのゲッター
     * [リターン]
     * RotationDirection 回転方向
     */
    @android.support.annotation.NonNull
    public RotationDirection getRotationDirection() {
        return this.rotationDirection;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * spotWhiteBalanceのゲッター
     * [リターン]
     * SpotWhiteBalance スポットホワイトバランス調整状態
     */
    @android.support.annotation.NonNull
    public LiveViewInfo.SpotWhiteBalance getSpotWhiteBalance() {
        return this.spotWhiteBalance;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * syncRecordStatusのゲッター
     * [リターン]
     * SyncRecordStatus 同時記録状態
     */
    @android.support.annotation.NonNull
    public LiveViewInfo.SyncRecordStatus getSyncRecordStatus() {
        return this.syncRecordStatus;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * volumeのゲッター
     * [リターン]
     * Volume ボリューム情報
     */
    @android.support.annotation.NonNull
    public LiveViewInfo.Volume getVolume() {
        return this.volume;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * wholeSizeのゲッター
     * [リターン]
     * Size 画角
     */
    @android.support.annotation.NonNull
    public LiveViewInfo.Size getWholeSize() {
        return this.wholeSize;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * focusAbilityStateのゲッター
     * [リターン]
     * boolean ピント合わせ不可能
     */
    public boolean isFocusAbilityState() {
        return this.focusAbilityState;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * moveRecStateのゲッター
     * [リターン]
     * boolean 動画記録中フラグ
     */
    public boolean isMoveRecState() {
        return this.moveRecState;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * whiteBalanceUseのゲッター
     * [リターン]
     * boolean ホワイトバランス使用
     */
    public boolean isWhiteBalanceUse() {
        return this.whiteBalanceUse;
    }

    /**
     * [パラメータ]
     * afFacialIndex 0:通常 (Body AF)1～:顔選択。数値が大きいほど優先的に追従する。
     * [処理内容]
     * afFacialIndexセッター
     * [リターン]
     * void
     */
    public void setAfFacialIndex(final int afFacialIndex) {
        this.afFacialIndex = afFacialIndex;
    }

    /**
     * [パラメータ]
     * countDownTime カウントダウン時間
     * [処理内容]
     * countDownTimeセッター
     *
     * [リターン]
     * void
     */
    public void setCountDownTime(final int countDownTime) {
        this.countDownTime = countDownTime;
    }

    /**
     * [パラメータ]
     * width 画表示エリア幅
     * height 表示エリア高さ
     * posX 表示エリア中心座標X
     * posY 表示エリア中心座標Y
     * [処理内容]
     * displayAreaセッター
     *
     * [リターン]
     * void
     */
    public void setDisplayArea(final int width, final int height, final int posX, final int posY) {
        // posX and posY give the centre of the area, not its corner.
        this.displayArea = new LiveViewInfo.Area(width, height, posX, posY);
    }

    /**
     * [パラメータ]
     * focusAbilityState ピント合わせ不可能
     * [処理内容]
     * focusAbilityStateセッター
     *
     * [リターン]
     * void
     */
    public void setFocusAbilityState(final boolean focusAbilityState) {
        this.focusAbilityState = focusAbilityState;
    }

    /**
     * [パラメータ]
     * focusDrive ピント合わせ中
     * [処理内容]
     * focusDriveセッター
     *
     * [リターン]
     * void
     */
    public void setFocusDrive(@android.support.annotation.NonNull final LiveViewInfo.FocusDrive focusDrive) {
        this.focusDrive = focusDrive;
    }

    /**
     * [パラメータ]
     * focusState ピント合わせ状態
     * [処理内容]
     * focusStateセッター
     *
     * [リターン]
     * void
     */
    public void setFocusState(@android.support.annotation.NonNull final LiveViewInfo.FocusState focusState) {
        this.focusState = focusState;
    }

    /**
     * [パラメータ]
     * jpegData JPEGデータ
     * [処理内容]
     * jpegDataセッター
     *
     * [リターン]
     * void
     */
    public void setJpegData(@android.support.annotation.NonNull final byte[] jpegData) {
        // The array reference is stored as given, without copying.
        this.jpegData = jpegData;
    }

    /**
     * [パラメータ]
     * width JPEG画像幅
     * height JPEG画像高さ
     * [処理内容]
     * jpegSizeセッター
     *
     * [リターン]
     * void
     */
    public void setJpegSize(final int width, final int height) {
        this.jpegSize = new LiveViewInfo.Size(width, height);
    }

    /**
     * [パラメータ]
     * moveRecRemainingTime 動画記録可能時間[秒]
     * [処理内容]
     * moveRecRemainingTimeセッター
     *
     * [リターン]
     * void
     */
    public void setMoveRecRemainingTime(final int moveRecRemainingTime) {
        this.moveRecRemainingTime = moveRecRemainingTime;
    }

    /**
     * [パラメータ]
     * moveRecState 動画記録中フラグ
     * [処理内容]
     * moveRecStateセッター
     *
     * [リターン]
     * void
     */
    public void setMoveRecState(final boolean moveRecState) {
        this.moveRecState = moveRecState;
    }

    /**
     * [パラメータ]
     * rotationDirection 回転方向
     * [処理内容]
     * rotationDirectionセッター
     *
     * [リターン]
     * void
     */
    public void setRotationDirection(@android.support.annotation.NonNull final LiveViewInfo.RotationDirection rotationDirection) {
        this.rotationDirection = rotationDirection;
    }

    /**
     * [パラメータ]
     * spotWhiteBalance スポットホワイトバランス調整状態
     * [処理内容]
     * spotWhiteBalanceセッター
     *
     * [リターン]
     * void
     */
    public void setSpotWhiteBalance(@android.support.annotation.NonNull final LiveViewInfo.SpotWhiteBalance spotWhiteBalance) {
        this.spotWhiteBalance = spotWhiteBalance;
    }

    /**
     * [パラメータ]
     * syncRecordStatus 同時記録状態
     * [処理内容]
     * syncRecordStatusセッター
     *
     * [リターン]
     * void
     */
    public void setSyncRecordStatus(@android.support.annotation.NonNull final LiveViewInfo.SyncRecordStatus syncRecordStatus) {
        this.syncRecordStatus = syncRecordStatus;
    }

    /**
     * [パラメータ]
     * peakL 録音レベル最大L
     * peakR 録音レベル最大R
     * nowL 録音レベルL
     * nowR 録音レベルR
     * [処理内容]
     * volumeリストのセッター
     *
     * [リターン]
     * void
     */
    public void setVolume(final int peakL, final int peakR, final int nowL, final int nowR) {
        this.volume = new LiveViewInfo.Volume(peakL, peakR, nowL, nowR);
    }

    /**
     * [パラメータ]
     * whiteBalanceUse エリアに含まれるセグメントは有効 (選択):ON
     * [処理内容]
     * whiteBalanceUseセッター
     *
     * [リターン]
     * void
     */
    public void setWhiteBalanceUse(final boolean whiteBalanceUse) {
        this.whiteBalanceUse = whiteBalanceUse;
    }

    /**
     * [パラメータ]
     * width 画角左右
     * height 画角上下
     * [処理内容]
     * wholeSizeセッター
     *
     * [リターン]
     * void
     */
    public void setWholeSize(final int width, final int height) {
        this.wholeSize = new LiveViewInfo.Size(width, height);
    }

    /**
     * 回転方向
     */
    public enum RotationDirection {
        /**
         * 回転していない
         */
        NO_ROTATION,
        /**
         * 左回転
         */
        COUNTER_CLOCKWISE,
        /**
         * 右回転
         */
        CLOCKWISE,
        /**
         * 上下逆転
         */
        UPSIDE_DOWN
    }

    /**
     * ピント合わせ中
     */
    public enum FocusDrive {
        /**
         * ピント合わせ中なし
         */
        STILL,
        /**
         * ピント合わせ中
         */
        DRIVING
    }

    /**
     * ピント合わせ状態
     */
    public enum FocusState {
        /**
         * This is the default until a focus state has been set.
         */
        UNKNOWN,
        /**
         * 一致していない
         */
        DEVIATED,
        /**
         * 一致 表示:ON
         */
        MATCH
    }

    /**
     * 同時記録状態
     */
    public enum SyncRecordStatus {
        /**
         * 待機中、または待機設定されていない
         */
        NO_SYNC_RECORD,
        /**
         * 同時記録待機中
         */
        WAITING_SYNC_RECORDING,
        /**
         * 同時記録中
         */
        SYNC_RECORDING
    }


    /**
     * スポットホワイトバランス調整状態
     */
    public enum SpotWhiteBalance{
        /**
         * スポットホワイトバランス設定によって閉じる
         */
        OFF,
        /**
         * 待機中
         */
        WAITING,
        /**
         * 取得中
         */
        GETTING,
        /**
         * 成功
         */
        SUCCESS,
        /**
         * 失敗
         */
        FAILED,
    }

    /**
     * ボリューム
     */
    public static class Volume {
        private final int peakL;
        private final int peakR;
        private final int nowL;
        private final int nowR;

        public Volume(final int peakL, final int peakR, final int nowL, final int nowR) {
            super();
            this.peakL = peakL;
            this.peakR = peakR;
            this.nowL = nowL;
            this.nowR = nowR;
        }

        public int getNowL() {
            return this.nowL;
        }

        public int getNowR() {
            return this.nowR;
        }

        public int getPeakL() {
            return this.peakL;
        }

        public int getPeakR() {
            return this.peakR;
        }
    }

    /**
     * エリア
     */
    public static class Area{
        /**
         * Size and centre point are fixed at construction, so an Area never changes after it is
         * made.
         */
        private final LiveViewInfo.Size size;
        private final LiveViewInfo.Point centerPoint;

        /**
         * The arguments are width and height first, then the centre coordinates.
         */
        public Area(final int width, final int height, final int posX, final int posY){
            super();
            this.size = new LiveViewInfo.Size(width, height);
            this.centerPoint = new LiveViewInfo.Point(posX, posY);
        }

        @android.support.annotation.NonNull
        public Point getCenterPoint() {
            return this.centerPoint;
        }

        @android.support.annotation.NonNull
        public Size getSize() {
            return this.size;
        }
    }

    /**
     * 座標
     */
    public static class Point {
        private final int posX;
        private final int posY;

        public Point(final int posX, final int posY){
            super();
            this.posX = posX;
            this.posY = posY;
        }

        public int getPosX() {
            return this.posX;
        }

        public int getPosY() {
            return this.posY;
        }
    }

    /**
     * サイズ
     */
    public static class Size{

        private final int width;
        private final int height;

        public Size(final int width, final int height){
            super();
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }
    }
}
