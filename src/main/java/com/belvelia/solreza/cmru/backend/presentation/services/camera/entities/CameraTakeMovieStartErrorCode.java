/*
 * Twenty failure codes for starting movie recording, covering card problems, camera state and
 * general errors. Each is parceled as its name, so the order of declaration here does not change
 * what is sent.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraTakeMovieStartErrorCode implements Parcelable {

    FAILED_COMMUNICATION_TO_CAMERA,
    NOT_STARTED_LIVE_VIEW,
    NOT_MOVIE_SHOOTING_MODE,
    ACCESS_DENIED,
    INVALID_STATUS,
    CARD_NOT_INSERTED,
    CARD_ERROR,
    CARD_NOT_FORMATTED,
    NOT_ENOUGH_CAMERA_STORAGE,
    UNRECORDED_IMAGE_IN_BUFFER,
    RECORD_IN_PROGRESS,
    CARD_PROTECTED,
    ENLARGED_LIVE_VIEW_IN_PROGRESS,
    STILL_IMAGE_LIVE_VIEW_IN_PROGRESS,
    NOT_APPLICATION_MODE,
    MOVIE_LOG_OUTPUT,
    ALREADY_STARTED_SHOOTING,
    NOT_COMPATIBLE,
    OTHER_CAMERA_ERROR,
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraTakeMovieStartErrorCode> CREATOR = new Parcelable.Creator<CameraTakeMovieStartErrorCode>() {
        @Override
        public CameraTakeMovieStartErrorCode createFromParcel(Parcel in) {
            // Reading consumes exactly one string, the one writeToParcel wrote, so anything
            // parceled after this value must also be read after it.
            return CameraTakeMovieStartErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraTakeMovieStartErrorCode[] newArray(int size) {
            return new CameraTakeMovieStartErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored, and the same name is written whatever the caller passes.
        dest.writeString(name());
    }
}
