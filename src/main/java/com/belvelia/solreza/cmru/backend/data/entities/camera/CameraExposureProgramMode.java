/*
 * Exposure program modes P, S, A and M, plus a catch-all AUTO and UNKNOWN, passed through a Parcel
 * by name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * プログラム露出モードを表す。
 */
public enum CameraExposureProgramMode implements Parcelable {

    /** プログラム露出（P） */
    PROGRAMMED_AUTO,

    /** シャッター優先オート（S） */
    SHUTTER_PRIORITY_AUTO,

    /** 絞り優先オート（A） */
    APERTURE_PRIORITY_AUTO,

    /** マニュアル露出（M） */
    MANUAL,

    /** オート（E以外のオートモード） */
    AUTO,

    /** 不明 */
    UNKNOWN;

    /** Parcel Creator */
    public static final Creator<CameraExposureProgramMode> CREATOR = new Creator<CameraExposureProgramMode>() {

        @Override
        public CameraExposureProgramMode createFromParcel(Parcel source) {
            // Mirrors writeToParcel, which writes name(); a string with no matching constant makes
            // valueOf throw IllegalArgumentException rather than giving UNKNOWN.
            return CameraExposureProgramMode.valueOf(source.readString());
        }

        @Override
        public CameraExposureProgramMode[] newArray(int size) {
            return new CameraExposureProgramMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
