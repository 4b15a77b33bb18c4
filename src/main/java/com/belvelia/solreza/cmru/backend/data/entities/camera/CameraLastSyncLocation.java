/*
 * Records where and when a location was last synchronized with the camera, as a timestamp with
 * latitude and longitude in doubles. It is immutable and Parcelable: writeToParcel emits the date,
 * latitude and longitude in that order, and the Parcel constructor reads them back in the same
 * order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.utils.StringUtil;

import java.util.Date;

public class CameraLastSyncLocation implements Parcelable {
    public final Date synchronizedAt;
    public final double latitude;
    public final double longitude;

    public static final Parcelable.Creator<CameraLastSyncLocation> CREATOR = new Parcelable.Creator<CameraLastSyncLocation>() {
        public CameraLastSyncLocation createFromParcel(Parcel source) {
            return new CameraLastSyncLocation(source);
        }

        public CameraLastSyncLocation[] newArray(int size) {
            return new CameraLastSyncLocation[size];
        }
    };

    /**
     * Stores the given Date by reference, not a copy, along with the two coordinates.
     */
    public CameraLastSyncLocation(Date synchronizedAt, double latitude, double longitude) {
        this.synchronizedAt = synchronizedAt;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Date getSynchronizedAt() {
        return synchronizedAt;
    }

    @Override
    public String toString() {
        // Both coordinates go through a %f conversion, and the date goes through %s.
        return StringUtil.format("{synchronizedAt=%s, latitude=%f, longitude=%f}", synchronizedAt, latitude, longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The date is written by Java serialization and the coordinates as raw doubles; swapping the
     * two double writes would silently swap latitude and longitude on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.synchronizedAt);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Reads the date first and then latitude before longitude, matching the write order; the Date
     * cast relies on writeToParcel having serialized a Date.
     */
    public CameraLastSyncLocation(Parcel in) {
        this.synchronizedAt = (Date) in.readSerializable();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }
}
