/*
 * Image sizes for background transfer, 2MP, 8MP or original, sent through a Parcel by name and
 * used as the size of CameraImageAutoTransferSetting.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * バックグランド転送のイメージサイズを表す
 */
public enum CameraImageAutoTransferImageSize implements Parcelable {

    /** 2MP */
    IMAGE_2MP,

    /** 8MP */
    IMAGE_8MP,

    /** 原寸大 */
    IMAGE_ORIGINAL;

    /** Parcel Creator */
    public static final Creator<CameraImageAutoTransferImageSize> CREATOR = new Creator<CameraImageAutoTransferImageSize>() {

        @Override
        public CameraImageAutoTransferImageSize createFromParcel(Parcel source) {
            return CameraImageAutoTransferImageSize.valueOf(source.readString());
        }

        @Override
        public CameraImageAutoTransferImageSize[] newArray(int size) {
            return new CameraImageAutoTransferImageSize[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CameraImageAutoTransferSetting writes size.name() the same way, so both rely on these
        // names staying unchanged.
        dest.writeString(name());
    }
}
