/*
 * Failure reasons for the movie-recording check, carried over Binder by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraCanMovieRecordingErrorCode implements Parcelable {
    FAILED_COMMUNICATION_TO_CAMERA,
    SYSTEM_ERROR;

    /**
     * Rebuilds the constant with valueOf. A name other than the two declared here throws
     * IllegalArgumentException, so renaming a constant on only one end breaks decoding.
     */
    public static final Parcelable.Creator<CameraCanMovieRecordingErrorCode> CREATOR = new Creator<CameraCanMovieRecordingErrorCode>() {
        public CameraCanMovieRecordingErrorCode createFromParcel(Parcel source) {
            return CameraCanMovieRecordingErrorCode.valueOf(source.readString());
        }

        public CameraCanMovieRecordingErrorCode[] newArray(int size) {
            return new CameraCanMovieRecordingErrorCode[size];
        }
    };

    /**
     * The name is written instead of the ordinal, so constant order does not affect the parcel
     * contents.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    /**
     * Returns 0 because only a string is written.
     */
    public int describeContents() {
        return 0;
    }
}
