/*
 * Wraps a byte array of image data so it can travel through a Parcel. It writes the byte count
 * first, then the bytes, and the reader allocates the array from that count.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure;

import android.os.Parcel;
import android.os.Parcelable;

public class NkLImageObject implements Parcelable{

    private byte byteObject[];

    public static final Parcelable.Creator<NkLImageObject> CREATOR = new Parcelable.Creator<NkLImageObject>() {
        public NkLImageObject createFromParcel(Parcel source) {
            return new NkLImageObject(source);
        }

        public NkLImageObject[] newArray(int size) {
            return new NkLImageObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = 0;
        // A null array is written as size 0 with an empty array, so after a round trip it comes
        // back as an empty array, not null.
        if(byteObject != null){
            size = byteObject.length;
        }
        dest.writeInt(size);
        dest.writeByteArray(byteObject != null ? byteObject : new byte[0], 0, size);
    }

    private NkLImageObject(Parcel source){
        // The count read first sizes the array exactly, which readByteArray needs because it
        // checks the stored length against the array it is given.
        int size = source.readInt();
        this.byteObject = new byte[size];
        source.readByteArray(this.byteObject);
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through getByteObject.
     */
    public NkLImageObject(byte[] byteObject){
        this.byteObject = byteObject;
    }

    public byte[] getByteObject(){
        return this.byteObject;
    }

    public void setByteObject(byte[] byteObject){
        this.byteObject = byteObject;
    }
}
