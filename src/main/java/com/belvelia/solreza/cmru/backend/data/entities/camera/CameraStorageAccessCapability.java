/*
 * Enumerates three storage access states and makes each Parcelable by writing the constant's name
 * as a string and rebuilding it with valueOf when the parcel is read.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Storageのアクセス状態を示す列挙定数。
 *
 */
public enum CameraStorageAccessCapability implements Parcelable {

    READ_WRITE,
    READ_ONLY_WITH_DELETION,
    READ_ONLY_WITHOUT_DELETION,
    ;

    public static final Parcelable.Creator<CameraStorageAccessCapability> CREATOR
            = new Parcelable.Creator<CameraStorageAccessCapability>() {

        @Override
        public CameraStorageAccessCapability createFromParcel(Parcel source) {
            // valueOf needs the exact constant name, so renaming a constant breaks reading parcels
            // written with the old name; an unknown string throws IllegalArgumentException.
            return valueOf(source.readString());
        }

        @Override
        public CameraStorageAccessCapability[] newArray(int size) {
            return new CameraStorageAccessCapability[size];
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
