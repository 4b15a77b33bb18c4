/*
 * A Parcelable and Serializable live view area carried as four ints: width, height, center x and
 * center y. writeToParcel and the Parcel constructor use the same order, and CREATOR builds
 * instances through that constructor. These three places must change together.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Live view area: its size and its center point, in the camera's whole image coordinates.
 */
public class CameraLiveViewArea implements Parcelable, Serializable  {
    public final int width;
    public final int height;
    public final int centerX;
    public final int centerY;

    public CameraLiveViewArea(int width, int height, int centerX, int centerY) {
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    /**
     * The reads follow the order that writeToParcel writes. Since all four values are ints,
     * swapping two reads would not fail; it would silently exchange values such as width and
     * height.
     */
    public CameraLiveViewArea(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        centerX = in.readInt();
        centerY = in.readInt();
    }

    public static final Creator<CameraLiveViewArea> CREATOR = new Creator<CameraLiveViewArea>(){
        @Override
        public CameraLiveViewArea createFromParcel(Parcel in) {
            return new CameraLiveViewArea(in);
        }

        @Override
        public CameraLiveViewArea[] newArray(int size) {
            return new CameraLiveViewArea[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
        out.writeInt(centerX);
        out.writeInt(centerY);
    }
}
