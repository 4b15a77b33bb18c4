/*
 * Immutable pair of live view width and height in ints, which can be passed by Parcel or by Java
 * serialization.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CameraLiveViewSize implements Parcelable, Serializable  {
    /**
     * No range check is made, so zero or negative sizes are stored as given.
     */
    public final int width;
    public final int height;

    public CameraLiveViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Reads width then height, the same order writeToParcel writes them; swapping either side
     * would turn a 640 by 480 size into 480 by 640.
     */
    public CameraLiveViewSize(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<CameraLiveViewSize> CREATOR = new Creator<CameraLiveViewSize>(){
        @Override
        public CameraLiveViewSize createFromParcel(Parcel in) {
            return new CameraLiveViewSize(in);
        }

        @Override
        public CameraLiveViewSize[] newArray(int size) {
            return new CameraLiveViewSize[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
    }
}
