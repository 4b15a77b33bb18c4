/*
 * Pairs an object handle with its object info and carries the pair through an Android Parcel.
 * writeToParcel writes the handle and then the info, each wrapped in a one-element typed array.
 * The private constructor unwraps them in that same order, so both methods must change together.
 * Each part is written and rebuilt by its own class, the second through NkLObjectHandle.CREATOR
 * and NkLObjectInfo.CREATOR.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLAddObject implements Parcelable {

    private NkLObjectHandle objectHandle;
    private NkLObjectInfo objectInfo;

    /**
     * Rebuilds instances through the private Parcel constructor; Parcel finds this field by name,
     * so it must stay public, static and final.
     */
    public static final Parcelable.Creator<NkLAddObject> CREATOR = new Parcelable.Creator<NkLAddObject>() {
        public NkLAddObject createFromParcel(Parcel source) {
            return new NkLAddObject(source);
        }

        public NkLAddObject[] newArray(int size) {
            return new NkLAddObject[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wrapping the field in a one-element array lets writeTypedArray record a null handle as a
        // null entry instead of calling writeToParcel on it.
        NkLObjectHandle[] objectHandle = {this.objectHandle};
        dest.writeTypedArray(objectHandle, flags);
        NkLObjectInfo[] objectInfo = {this.objectInfo};
        dest.writeTypedArray(objectInfo, flags);
    }

    private NkLAddObject(Parcel source){
        // The length 1 matches what writeToParcel wrote; readTypedArray fails on a length
        // mismatch, and a null entry comes back as null.
        NkLObjectHandle[] objectHandle = new NkLObjectHandle[1];
        source.readTypedArray(objectHandle, NkLObjectHandle.CREATOR);
        this.objectHandle = objectHandle[0];
        NkLObjectInfo[] objectInfo = new NkLObjectInfo[1];
        source.readTypedArray(objectInfo, NkLObjectInfo.CREATOR);
        this.objectInfo = objectInfo[0];
    }

    public NkLAddObject(NkLObjectHandle objectHandle, NkLObjectInfo objectInfo){
        this.objectHandle = objectHandle;
        this.objectInfo = objectInfo;
    }

    /**
     * @return objectHandle
     */
    public NkLObjectHandle getObjectHandle() {
        return objectHandle;
    }

    /**
     * @param objectHandle set objectHandle
     */
    public void setObjectHandle(NkLObjectHandle objectHandle) {
        this.objectHandle = objectHandle;
    }

    /**
     * @return objectInfo
     */
    public NkLObjectInfo getObjectInfo() {
        return objectInfo;
    }

    /**
     * @param objectInfo set objectInfo
     */
    public void setObjectInfo(NkLObjectInfo objectInfo) {
        this.objectInfo = objectInfo;
    }
}
