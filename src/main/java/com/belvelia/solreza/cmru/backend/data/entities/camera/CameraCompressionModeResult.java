package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラの圧縮形式結果としての情報を保持する。
 */
public class CameraCompressionModeResult implements Parcelable {

    /** Parcel Creator */
    public static final Creator<CameraCompressionModeResult> CREATOR = new Creator<CameraCompressionModeResult>() {

        // Delegates to the Parcel constructor, which must read fields in the same order
        // writeToParcel writes them.
        @Override
        public CameraCompressionModeResult createFromParcel(Parcel source) {
            return new CameraCompressionModeResult(source);
        }

        @Override
        public CameraCompressionModeResult[] newArray(int size) {
            return new CameraCompressionModeResult[size];
        }
    };

    /** 現在のモード */
    public final CameraCompressionMode mode;
    /** エラーコード */
    public final CameraCompressionModeErrorCode errorCode;

    /**
     * コンストラクタ
     * @param mode モード
     * @param errorCode エラーコード
     */
    public CameraCompressionModeResult(CameraCompressionMode mode,
                                       CameraCompressionModeErrorCode errorCode) {
        this.mode = mode;
        this.errorCode = errorCode;
    }

    /**
     * 現在の圧縮形式を取得する。
     * @return 圧縮形式
     */
    public CameraCompressionMode getMode() {
        return mode;
    }

    /**
     * エラーコードを取得する。
     * @return エラーコード
     */
    public CameraCompressionModeErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mode is written before errorCode, and the Parcel constructor reads them in that order.
        dest.writeParcelable(mode, flags);
        dest.writeParcelable(errorCode, flags);
    }

    /**
     * The constructor used when reconstructs this model representation that
     * crossed a process boundary by parcelable.
     * @param source Parcel object in which data is saved.
     */
    public CameraCompressionModeResult(Parcel source) {
        // Each field is read with its own enum's class loader so that its CREATOR can be found.
        mode = source.readParcelable(CameraCompressionMode.class.getClassLoader());
        errorCode = source.readParcelable(CameraCompressionModeErrorCode.class.getClassLoader());
    }
}
