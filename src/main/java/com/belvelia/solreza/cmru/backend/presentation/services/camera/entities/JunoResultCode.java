/*
 * Two result codes, CANCELED and UNEXPECTED_ERROR, carried over binder calls as a Parcelable that
 * writes the constant's name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum JunoResultCode implements Parcelable {
    CANCELED,
    UNEXPECTED_ERROR;

    public static final Creator<JunoResultCode> CREATOR =
            new Creator<JunoResultCode>() {
                @Override
                public JunoResultCode createFromParcel(Parcel in) {
                    // A name other than CANCELED or UNEXPECTED_ERROR makes valueOf throw, so
                    // reading has no fallback value.
                    return JunoResultCode.valueOf(in.readString());
                }

                @Override
                public JunoResultCode[] newArray(int size) {
                    return new JunoResultCode[size];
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
