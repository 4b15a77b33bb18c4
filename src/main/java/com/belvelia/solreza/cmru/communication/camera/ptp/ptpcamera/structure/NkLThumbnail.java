/*
 * Pairs an object handle with an image object and passes both through a Parcel, each in its own
 * one-element typed array so that either may be null. The handle is written and read first and the
 * image second. The constructor relies on this order and on each array length staying 1.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLThumbnail implements Parcelable {

    private NkLObjectHandle objectHandle = null;

    private NkLImageObject imageObject = null;

    public static final Parcelable.Creator<NkLThumbnail> CREATOR = new Parcelable.Creator<NkLThumbnail>() {

        @Override
        public NkLThumbnail[] newArray(int size) {
            return new NkLThumbnail[size];
        }

        @Override
        public NkLThumbnail createFromParcel(Parcel parcel) {
            return new NkLThumbnail(parcel);
        }
    };

    public NkLThumbnail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NkLObjectHandle getObjectHandle() {
        return this.objectHandle;
    }

    public NkLImageObject getImageObject() {
        return this.imageObject;
    }

    /**
     * Each readTypedArray consumes exactly what the matching writeTypedArray produced. Reading the
     * image before the handle would hand the handle's bytes to NkLImageObject.CREATOR.
     */
    private NkLThumbnail(Parcel parcel) {
        NkLObjectHandle[] handles = new NkLObjectHandle[1];
        parcel.readTypedArray(handles, NkLObjectHandle.CREATOR);
        this.objectHandle = handles[0];
        NkLImageObject[] objects = new NkLImageObject[1];
        parcel.readTypedArray(objects, NkLImageObject.CREATOR);
        this.imageObject = objects[0];
    }




    public void setObjectHandle(NkLObjectHandle objectHandle) {
        this.objectHandle = objectHandle;
    }

    public void setImageObject(NkLImageObject imageObject) {
        this.imageObject = imageObject;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedArray(new NkLObjectHandle[]{this.objectHandle}, flags);
        parcel.writeTypedArray(new NkLImageObject[]{this.imageObject}, flags);
    }
}
