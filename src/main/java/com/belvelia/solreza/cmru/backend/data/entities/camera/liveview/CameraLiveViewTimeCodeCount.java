/*
 * A Parcelable and Serializable time code made of four ints: hour, minute, second and frame, with
 * no range checks. Parceling writes and reads them in that order, and CREATOR builds instances
 * through the Parcel constructor.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Live view time code as hour, minute, second and frame.
 */
public class CameraLiveViewTimeCodeCount implements Parcelable, Serializable  {
    public final int hour;
    public final int minute;
    public final int second;
    public final int frame;

    /**
     * The values are stored as given, and nothing limits minute or second to 0 to 59 or limits
     * frame to a frame rate.
     */
    public CameraLiveViewTimeCodeCount(int hour, int minute, int second, int frame) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.frame = frame;
    }

    public CameraLiveViewTimeCodeCount(Parcel in) {
        hour = in.readInt();
        minute = in.readInt();
        second = in.readInt();
        frame = in.readInt();
    }

    public static final Creator<CameraLiveViewTimeCodeCount> CREATOR = new Creator<CameraLiveViewTimeCodeCount>(){
        @Override
        public CameraLiveViewTimeCodeCount createFromParcel(Parcel in) {
            return new CameraLiveViewTimeCodeCount(in);
        }

        @Override
        public CameraLiveViewTimeCodeCount[] newArray(int size) {
            return new CameraLiveViewTimeCodeCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // For example, 01:02:03 at frame 4 is written as the ints 1, 2, 3, 4 and read back into
        // the same fields.
        out.writeInt(hour);
        out.writeInt(minute);
        out.writeInt(second);
        out.writeInt(frame);
    }
}
