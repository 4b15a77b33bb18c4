/*
 * Immutable snapshot of three camera tilt readings, each a double paired with a flag saying
 * whether that reading is enabled. It can be passed through an Android Parcel or through Java
 * serialization. writeToParcel and the Parcel constructor walk the same six values in the same
 * order: flag then value, for angle, then pitching, then yawing.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CameraLiveViewLevelInfo implements Parcelable, Serializable {

    /**
     * Each enabled flag travels with its value, and the value is still stored and parcelled when
     * its flag is false.
     */
    public final boolean angleEnabled;
    public final double angle;
    public final boolean pitchingEnabled;
    public final double pitching;
    public final boolean yawingEnabled;
    public final double yawing;

    public CameraLiveViewLevelInfo(boolean angleEnabled, double angle, boolean pitchingEnabled, double pitching, boolean yawingEnabled, double yawing) {
        this.angleEnabled = angleEnabled;
        this.angle = angle;

        this.pitchingEnabled = pitchingEnabled;
        this.pitching = pitching;

        this.yawingEnabled = yawingEnabled;
        this.yawing = yawing;
    }

    public double getAngle() {
        return angle;
    }

    public double getPitching() {
        return pitching;
    }

    public double getYowing() {
        return yawing;
    }

    public boolean isAngleEnabled() {
        return angleEnabled;
    }

    public boolean isPitchingEnabled() {
        return pitchingEnabled;
    }

    public boolean isYawingEnabled() {
        return yawingEnabled;
    }

    /**
     * Reads back what writeToParcel wrote, and the order here must stay in step with it; otherwise
     * every later value is read from the wrong offset.
     */
    public CameraLiveViewLevelInfo(Parcel in) {
        // Any non-zero byte reads as true, which matches the 1 or 0 written for each flag.
        angleEnabled = in.readByte() != 0;
        angle = in.readDouble();

        pitchingEnabled = in.readByte() != 0;
        pitching = in.readDouble();

        yawingEnabled = in.readByte() != 0;
        yawing = in.readDouble();
    }

    public static final Creator<CameraLiveViewLevelInfo> CREATOR = new Creator<CameraLiveViewLevelInfo>() {
        @Override
        public CameraLiveViewLevelInfo createFromParcel(Parcel in) {
            return new CameraLiveViewLevelInfo(in);
        }

        @Override
        public CameraLiveViewLevelInfo[] newArray(int size) {
            return new CameraLiveViewLevelInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (angleEnabled ? 1 : 0));
        dest.writeDouble(angle);

        dest.writeByte((byte) (pitchingEnabled ? 1 : 0));
        dest.writeDouble(pitching);

        dest.writeByte((byte) (yawingEnabled ? 1 : 0));
        dest.writeDouble(yawing);
    }
}
