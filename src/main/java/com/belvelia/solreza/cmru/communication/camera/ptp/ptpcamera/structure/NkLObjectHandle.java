/*
 * Wraps one int handle so it can pass through a Parcel on its own or as a typed-array element
 * inside NkLObjectInfo and NkLThumbnail.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLObjectHandle implements Parcelable {

    private int handle;
    public static final Parcelable.Creator<NkLObjectHandle> CREATOR = new Parcelable.Creator<NkLObjectHandle>() {

        @Override
        public NkLObjectHandle[] newArray(int size) {
            return new NkLObjectHandle[size];
        }

        @Override
        public NkLObjectHandle createFromParcel(Parcel parcel) {
            return new NkLObjectHandle(parcel);
        }
    };

    /**
     * There is no no-argument constructor, so every instance starts with an explicit handle value.
     */
    public NkLObjectHandle(int handle) {
        this.handle = handle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private NkLObjectHandle(Parcel parcel) {
        this.handle = parcel.readInt();
    }

    public int getHandle() {
        return this.handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.handle);
    }
}
