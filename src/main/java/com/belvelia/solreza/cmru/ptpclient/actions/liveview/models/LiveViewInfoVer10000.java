package com.belvelia.solreza.cmru.ptpclient.actions.liveview.models;

/**
 * The variant carrying the header version, image quality, AF mode, tracking and time code.
 */
public class LiveViewInfoVer10000 extends LiveViewInfo {

    /**
     * ファイルヘッダー バージョン
     */
    private int majorVersion = 0;
    /**
     * Both version parts start at 0 until the header is parsed.
     */
    private int minorVersion = 0;

    /**
     * JPEG画像画質設定
     */
    @android.support.annotation.NonNull
    private ImageCompression imageCompression = ImageCompression.BASIC_SIZE_PRIORITY;

    /**
     * AFモード
     */
    @android.support.annotation.NonNull
    private AfMode afMode = AfMode.OTHER;

    /**
     * 追従状態
     */
    @android.support.annotation.NonNull
    private TrackingStatus trackingStatus = TrackingStatus.WAITING;

    /**
     * TimeCode表示/非表示
     * true:表示
     */
    private boolean timeCodeStatus = false;

    /**
     * TimeCode
     */
    @android.support.annotation.NonNull private TimeCode timeCode = new TimeCode(0, 0, 0, 0);

    /**
     * AFエリアまたは顔の数
     */
    private int afNumber = 0;

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * afModeのゲッター
     *
     * [リターン]
     * AfMode AFモード
     */
    @android.support.annotation.NonNull
    public AfMode getAfMode() {
        return this.afMode;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * afNumberのゲッター
     *
     * [リターン]
     * AFエリアまたは顔の数
     */
    public int getAfNumber() {
        return this.afNumber;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * imageCompressionのゲッター
     *
     * [リターン]
     * ImageCompression JPEG画像画質設定
     */
    @android.support.annotation.NonNull
    public ImageCompression getImageCompression() {
        return this.imageCompression;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * majorVersionのゲッター
     *
     * [リターン]
     * int ファイルヘッダーバージョン
     */
    public int getMajorVersion() {
        return this.majorVersion;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * minorVersionのゲッター
     *
     * [リターン]
     * int ファイルヘッダーバージョン
     */
    public int getMinorVersion() {
        return this.minorVersion;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * timeCodeのゲッター
     *
     * [リターン]
     * TimeCode 時間
     */
    @android.support.annotation.NonNull
    public TimeCode getTimeCode() {
        return this.timeCode;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * trackingStatusのゲッター
     *
     * [リターン]
     * TrackingStatus 追従状態
     */
    @android.support.annotation.NonNull
    public TrackingStatus getTrackingStatus() {
        return this.trackingStatus;
    }

    /**
     * [パラメータ]
     * なし
     * [処理内容]
     * timeCodeStatusのゲッター
     *
     *  * [リターン]
     * boolean TimeCode 表示/非表示
     */
    public boolean isTimeCodeStatus() {
        // Reports whether the time code is shown. It is kept separately from the time code itself,
        // which is always present.
        return this.timeCodeStatus;
    }

    /**
     * [パラメータ]
     * afMode AFモード
     * [処理内容]
     * afModeセッター
     *
     * [リターン]
     * void
     */
    public void setAfMode(@android.support.annotation.NonNull final AfMode afMode) {
        this.afMode = afMode;
    }

    /**
     * [パラメータ]
     * afNumber AFエリアまたは顔の数
     * [処理内容]
     * afNumberセッター
     *
     * [リターン]
     * void
     */
    public void setAfNumber(final int afNumber) {
        this.afNumber = afNumber;
    }

    /**
     * [パラメータ]
     * imageCompression JPEG画像画質設定
     * [処理内容]
     * imageCompressionセッター
     *
     * [リターン]
     * void
     */
    public void setImageCompression(@android.support.annotation.NonNull final ImageCompression imageCompression) {
        this.imageCompression = imageCompression;
    }

    /**
     * [パラメータ]
     * majorVersion ファイルヘッダーバージョン
     * [処理内容]
     * majorVersionセッター
     *
     * [リターン]
     * void
     */
    public void setMajorVersion(final int majorVersion) {
        this.majorVersion = majorVersion;
    }

    /**
     * [パラメータ]
     * minorVersion ファイルヘッダーバージョン
     * [処理内容]
     * minorVersionセッター
     *
     * [リターン]
     * void
     */
    public void setMinorVersion(final int minorVersion) {
        this.minorVersion = minorVersion;
    }

    /**
     * [パラメータ]
     * hour 時間
     * minitus 分
     * second 秒
     * frame フレーム
     * [処理内容]
     * timeCodeセッター
     *
     * [リターン]
     * void
     */
    public void setTimeCode(final byte hour, final byte minitus, final byte second, final byte frame) {
        // Each byte argument is widened to int by sign extension, so a byte value above 127 is
        // stored as a negative number.
        this.timeCode = new TimeCode(hour, minitus, second, frame);
    }

    /**
     * [パラメータ]
     * timeCodeStatus 表示/非表示
     * [処理内容]
     * timeCodeStatusセッター
     *
     * [リターン]
     * void
     */
    public void setTimeCodeStatus(final boolean timeCodeStatus) {
        this.timeCodeStatus = timeCodeStatus;
    }

    /**
     * [パラメータ]
     * trackingStatus 追従状態
     * [処理内容]
     * trackingStatusセッター
     *
     * [リターン]
     * void
     */
    public void setTrackingStatus(@android.support.annotation.NonNull final TrackingStatus trackingStatus) {
        this.trackingStatus = trackingStatus;
    }


    /**
     * 時間
     */
    public static class TimeCode {
        // フレーム

        private final int frame;
        // 時
        private final int hour;
        // 分
        private final int minute;
        // 秒
        private final int second;

        /**
         * The arguments are hour, minute, second, frame, while the fields are declared with frame
         * first.
         */
        public TimeCode(final int hour, final int minute, final int second, final int frame){
            super();
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            this.frame = frame;
        }

        public int getFrame() {
            return this.frame;
        }

        public int getHour() {
            return this.hour;
        }

        public int getMinute() {
            return this.minute;
        }

        public int getSecond() {
            return this.second;
        }
    }

    /**
     * JPEG画像画質設定
     */
    public enum ImageCompression {
        /**
         * BASIC サイズ優先
         */
        BASIC_SIZE_PRIORITY,
        /**
         * BASIC 画質優先
         */
        BASIC_QUALITY_PRIORITY,
        /**
         * NORMAL サイズ優先
         */
        NORMAL_SIZE_PRIORITY,
        /**
         * NORMAL 画質優先
         */
        NORMAL_QUALITY_PRIORITY,
        /**
         * FINE サイズ優先
         */
        FINE_SIZE_PRIORITY,
        /**
         * FINE 画質優先
         */
        FINE_QUALITY_PRIORITY
    }


    /**
     * AFモード
     */
    public enum AfMode {
        /**
         * 上記AFモード以外
          */
        OTHER,
        /**
         * 顔認識AF
         * または、顔認識オートAFエリアモード中に被写体が引いていき顔認識されていない時はAFモード値を変更しない
         */
        FACIAL,

        /**
         * オートエリアAF
         */
        AUTO_AREA,
    }

    /**
     * 追従状態
     */
    public enum TrackingStatus{
        /**
         * 待機 (合焦でも前回値を維持)
         */
        WAITING,
        /**
         * 被写体選択
         */
        SELECTED,
        /**
         * 追従中
         */
        TRACKING
    }
}
