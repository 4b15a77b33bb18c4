/*
 * Phases of a background transfer run, from saving the list through transferring to finished,
 * stored in a Parcel by name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * バックグランド転送状態
 */
public enum CameraAutoTransferStatus implements Parcelable {

    /** リスト保存中 */
    PREPARING,

    /** 転送中 */
    PROGRESS,

    /** 転送済み */
    FINISH;

    /** Parcel Creator */
    public static final Creator<CameraAutoTransferStatus> CREATOR = new Creator<CameraAutoTransferStatus>() {

        @Override
        public CameraAutoTransferStatus createFromParcel(Parcel source) {
            return CameraAutoTransferStatus.valueOf(source.readString());
        }

        @Override
        public CameraAutoTransferStatus[] newArray(int size) {
            return new CameraAutoTransferStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written and createFromParcel maps it back with valueOf, so constant
        // order can change but names cannot.
        dest.writeString(name());
    }

}
