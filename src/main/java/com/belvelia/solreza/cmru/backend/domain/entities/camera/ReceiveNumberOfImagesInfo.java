/*
 * Immutable pair of counters, a JPEG count and a total count of added object handles, parcelled as
 * two ints in that order and read back in the same order.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiveNumberOfImagesInfo implements Parcelable {
    public static final Creator<ReceiveNumberOfImagesInfo> CREATOR = new Creator<ReceiveNumberOfImagesInfo>() {
        public ReceiveNumberOfImagesInfo createFromParcel(Parcel parcel) {
            return new ReceiveNumberOfImagesInfo(parcel);
        }

        public ReceiveNumberOfImagesInfo[] newArray(int size) {
            return new ReceiveNumberOfImagesInfo[size];
        }
    };
    public final int jpgCount;
    public final int totalAddedObjectHandleCount;

    /**
     * The two reads must keep the write order; swapping them would exchange the counts silently,
     * since both are plain ints.
     */
    public ReceiveNumberOfImagesInfo(Parcel parcel) {
        this.jpgCount = parcel.readInt();
        this.totalAddedObjectHandleCount = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public int getJpgCount() {
        return this.jpgCount;
    }

    public int getTotalAddedObjectHandleCount() {
        return this.totalAddedObjectHandleCount;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.jpgCount);
        parcel.writeInt(this.totalAddedObjectHandleCount);
    }

    /**
     * No check relates the two counts or limits their range; each one is stored exactly as given.
     */
    public ReceiveNumberOfImagesInfo(int jpgCount, int totalAddedObjectHandleCount) {
        this.jpgCount = jpgCount;
        this.totalAddedObjectHandleCount = totalAddedObjectHandleCount;
    }
}
