/*
 * Image-quality settings a camera can report, from JPEG grades with and without STAR through TIFF,
 * RAW and RAW+JPEG pairs, sent through a Parcel by name. getFileType folds each setting into the
 * coarser nested FileType, which has no Parcel support of its own.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraCompressionMode implements Parcelable {

    /** 未設定 */
    UNKNOWN,
    /** JPEG BASIC */
    JPEG_BASIC,
    /** JPEG BASIC STAR */
    JPEG_BASIC_STAR,
    /** JPEG NORMAL */
    JPEG_NORMAL,
    /** JPEG NORMAL STAR */
    JPEG_NORMAL_STAR,
    /** JPEG FINE */
    JPEG_FINE,
    /** JPEG FINE STAR */
    JPEG_FINE_STAR,
    /** TIFF */
    TIFF,
    /** RAW */
    RAW,
    /** RAW + JPEG BASIC */
    RAW_JPEG_BASIC,
    /** RAW + JPEG BASIC STAR */
    RAW_JPEG_BASIC_STAR,
    /** RAW + JPEG NORMAL */
    RAW_JPEG_NORMAL,
    /** RAW + JPEG NORMAL STAR */
    RAW_JPEG_NORMAL_STAR,
    /** RAW + JPEG FINE */
    RAW_JPEG_FINE,
    /** RAW + JPEG FINE STAR */
    RAW_JPEG_FINE_STAR
    ;

    /** Parcel Creator */
    public static final Creator<CameraCompressionMode> CREATOR = new Creator<CameraCompressionMode>() {

        @Override
        public CameraCompressionMode createFromParcel(Parcel source) {
            return CameraCompressionMode.valueOf(source.readString());
        }

        @Override
        public CameraCompressionMode[] newArray(int size) {
            return new CameraCompressionMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written by name, so the Parcel does not depend on constant order.
        dest.writeString(name());
    }

    /**
     * 圧縮形式のファイルタイプを表す。
     */
    public enum FileType {
        UNKNOWN,
        JPEG,
        RAW,
        RAW_AND_JPEG,
        TIFF;
    }

    /**
     * Drops the grade and STAR and keeps only the file kind; for example JPEG_FINE_STAR gives JPEG
     * and RAW_JPEG_BASIC gives RAW_AND_JPEG.
     */
    public FileType getFileType() {
        FileType type;
        switch (this) {
            case UNKNOWN:
                type = FileType.UNKNOWN;
                break;
            case JPEG_BASIC:
            case JPEG_BASIC_STAR:
            case JPEG_NORMAL:
            case JPEG_NORMAL_STAR:
            case JPEG_FINE:
            case JPEG_FINE_STAR:
                type = FileType.JPEG;
                break;
            case TIFF:
                type = FileType.TIFF;
                break;
            case RAW:
                type = FileType.RAW;
                break;
            case RAW_JPEG_BASIC:
            case RAW_JPEG_BASIC_STAR:
            case RAW_JPEG_NORMAL:
            case RAW_JPEG_NORMAL_STAR:
            case RAW_JPEG_FINE:
            case RAW_JPEG_FINE_STAR:
                type = FileType.RAW_AND_JPEG;
                break;
            // Every current constant has its own case; the default lets the compiler see type as
            // always assigned and sends any constant added later without a case to UNKNOWN.
            default:
                type = FileType.UNKNOWN;
        }

        return type;
    }

}
