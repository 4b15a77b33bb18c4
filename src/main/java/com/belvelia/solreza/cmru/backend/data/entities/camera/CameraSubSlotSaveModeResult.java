/*
 * Pairs a sub-slot save mode with an error code as an immutable Parcelable result. writeToParcel
 * and the Parcel constructor must keep the same order, mode first and then error code. Each is
 * written with writeParcelable, which also records a null value, so either field may be null.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * サブスロットの保存モード設定・設定実行結果を保持するクラス。
 *
 */
public class CameraSubSlotSaveModeResult implements Parcelable {
    public final CameraSubSlotSaveMode mode;
    public final CameraSubSlotSaveModeErrorCode errorCode;

    public CameraSubSlotSaveModeResult(CameraSubSlotSaveMode subSlotSaveMode, CameraSubSlotSaveModeErrorCode failResult) {
        this.mode = subSlotSaveMode;
        this.errorCode = failResult;
    }

    public CameraSubSlotSaveModeErrorCode getErrorCode() {
        return errorCode;
    }

    public CameraSubSlotSaveMode getMode() {
        return mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these two writes is the contract with the Parcel constructor below.
        dest.writeParcelable(mode, flags);
        dest.writeParcelable(errorCode, flags);
    }

    public static final Parcelable.Creator<CameraSubSlotSaveModeResult> CREATOR
            = new Parcelable.Creator<CameraSubSlotSaveModeResult>() {

        @Override
        public CameraSubSlotSaveModeResult createFromParcel(Parcel source) {
            return new CameraSubSlotSaveModeResult(source);
        }

        @Override
        public CameraSubSlotSaveModeResult[] newArray(int size) {
            return new CameraSubSlotSaveModeResult[size];
        }
    };

    public CameraSubSlotSaveModeResult(Parcel source) {
        // The enum class loaders are passed so that readParcelable can find each enum's CREATOR.
        // Reading the fields in any other order than writeToParcel would mix them up.
        mode = source.readParcelable(CameraSubSlotSaveMode.class.getClassLoader());
        errorCode = source.readParcelable(CameraSubSlotSaveModeErrorCode.class.getClassLoader());
    }
}
