/*
 * A Parcelable and Serializable snapshot of live view audio levels, stored as four ints: two peak
 * values and two current values. The parcel layout is peakL, peakR, nowL, nowR for both writing
 * and reading, and CREATOR goes through the Parcel constructor, so three places share that order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Live view audio levels: the peak and the current level of the left and right channels.
 */
public class CameraLiveViewVolume implements Parcelable, Serializable  {
    public final int peakL;
    public final int peakR;
    public final int nowL;
    public final int nowR;

    public CameraLiveViewVolume(int peakL, int peakR, int nowL, int nowR) {
        this.peakL = peakL;
        this.peakR = peakR;
        this.nowL = nowL;
        this.nowR = nowR;
    }

    /**
     * All four values are ints, so reading them out of order would not fail; it would just swap
     * left with right or peak with current.
     */
    public CameraLiveViewVolume(Parcel in) {
        peakL = in.readInt();
        peakR = in.readInt();
        nowL = in.readInt();
        nowR = in.readInt();
    }

    public static final Creator<CameraLiveViewVolume> CREATOR = new Creator<CameraLiveViewVolume>(){
        @Override
        public CameraLiveViewVolume createFromParcel(Parcel in) {
            return new CameraLiveViewVolume(in);
        }

        @Override
        public CameraLiveViewVolume[] newArray(int size) {
            return new CameraLiveViewVolume[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(peakL);
        out.writeInt(peakR);
        out.writeInt(nowL);
        out.writeInt(nowR);
    }
}
