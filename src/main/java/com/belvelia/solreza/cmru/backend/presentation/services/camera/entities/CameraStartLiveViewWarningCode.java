/*
 * Non-fatal conditions reported when live view starts: an unsupported exposure index, movie
 * shutter mode or white balance. It is Parcelable and encoded as the constant's name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraStartLiveViewWarningCode implements Parcelable {
    UNSUPPORTED_EXPOSURE_INDEX,
    UNSUPPORTED_MOVIE_SHUTTER_MODE,
    UNSUPPORTED_WHITE_BALANCE;

    public static final Creator<CameraStartLiveViewWarningCode> CREATOR =
            new Creator<CameraStartLiveViewWarningCode>() {
                @Override
                public CameraStartLiveViewWarningCode createFromParcel(Parcel in) {
                    // Reading by name lets the list grow without changing how the existing three
                    // decode. An unknown name throws instead of decoding.
                    return CameraStartLiveViewWarningCode.valueOf(in.readString());
                }

                @Override
                public CameraStartLiveViewWarningCode[] newArray(int size) {
                    return new CameraStartLiveViewWarningCode[size];
                }
            };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
