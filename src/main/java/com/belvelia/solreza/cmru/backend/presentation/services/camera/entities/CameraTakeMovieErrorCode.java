/*
 * Failure codes raised while a movie records, parceled by constant name. A TIMEOUT or
 * CARD_LOW_SPEED that the writer sends is the same constant the reader gets back.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraTakeMovieErrorCode implements Parcelable {

    NOT_STARTED_LIVE_VIEW,
    FAILED_COMMUNICATION_TO_CAMERA,
    CARD_LOW_SPEED,
    INTERRUPTED_RECORDING_MOVIE_BY_CAMERA,
    TIMEOUT,
    OTHER_CAMERA_ERROR,
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraTakeMovieErrorCode> CREATOR = new Parcelable.Creator<CameraTakeMovieErrorCode>() {
        @Override
        public CameraTakeMovieErrorCode createFromParcel(Parcel in) {
            // A null string from the parcel makes valueOf throw NullPointerException, so this read
            // must line up with an earlier writeToParcel.
            return CameraTakeMovieErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraTakeMovieErrorCode[] newArray(int size) {
            return new CameraTakeMovieErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
