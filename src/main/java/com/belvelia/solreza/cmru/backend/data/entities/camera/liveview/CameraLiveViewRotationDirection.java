/*
 * Four rotation states for the live view image, each parcelled by its constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraLiveViewRotationDirection implements Parcelable {
    NO_ROTATION,
    COUNTER_CLOCKWISE,
    CLOCKWISE,
    UPSIDE_DOWN;

    /**
     * Rebuilds a constant by name with valueOf, so a name with no matching constant throws
     * IllegalArgumentException. Renaming a constant therefore breaks reading of parcels written
     * under the old name.
     */
    public static final Creator<CameraLiveViewRotationDirection> CREATOR = new Creator<CameraLiveViewRotationDirection>() {
        @Override
        public CameraLiveViewRotationDirection createFromParcel(Parcel in) {
            return CameraLiveViewRotationDirection.valueOf(in.readString());
        }

        @Override
        public CameraLiveViewRotationDirection[] newArray(int size) {
            return new CameraLiveViewRotationDirection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
