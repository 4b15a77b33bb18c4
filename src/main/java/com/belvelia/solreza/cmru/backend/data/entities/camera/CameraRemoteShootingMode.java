/*
 * Tells whether remote shooting is in stills or movie mode. Each value is written to a Parcel as
 * its name and read back with valueOf.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraRemoteShootingMode implements Parcelable {
    STILL, MOVIE;

    /**
     * valueOf turns the name back into the constant and throws if the string matches neither STILL
     * nor MOVIE.
     */
    public static final Creator<CameraRemoteShootingMode> CREATOR = new Creator<CameraRemoteShootingMode>() {
        @Override
        public CameraRemoteShootingMode createFromParcel(Parcel source) {
            return CameraRemoteShootingMode.valueOf(source.readString());
        }

        @Override
        public CameraRemoteShootingMode[] newArray(int size) {
            return new CameraRemoteShootingMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the constant name, matching the single read in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
