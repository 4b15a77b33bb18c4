/*
 * Lists the sections a static file access request can carry in its fwSection field, and parcels
 * each section as its constant name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import android.os.Parcel;
import android.os.Parcelable;

public enum WebNpnsStaticFileAccessFwSection implements Parcelable {

    CAMERA_BODY,

    DISTORTION_CORRECTION;


    public static final Creator<WebNpnsStaticFileAccessFwSection> CREATOR = new Creator<WebNpnsStaticFileAccessFwSection>() {

        // valueOf maps the stored name back to its constant, so "CAMERA_BODY" becomes CAMERA_BODY.
        // An unknown name throws IllegalArgumentException.
        public WebNpnsStaticFileAccessFwSection createFromParcel(final Parcel parcel) {

            return WebNpnsStaticFileAccessFwSection.valueOf(parcel.readString());
        }

        public WebNpnsStaticFileAccessFwSection[] newArray(final int size) {

            return new WebNpnsStaticFileAccessFwSection[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.name());
    }
}
