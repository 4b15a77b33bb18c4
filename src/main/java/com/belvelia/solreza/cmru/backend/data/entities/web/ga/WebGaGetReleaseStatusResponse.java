/*
 * Wraps a single ReleaseStatus value so it can be sent through a Parcel. writeToParcel stores it
 * with writeParcelable, and the Parcel constructor, reached through CREATOR, reads it back with
 * that class's loader.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import android.os.Parcel;
import android.os.Parcelable;

public class WebGaGetReleaseStatusResponse extends WebGaResponse implements Parcelable {
    public final ReleaseStatus releaseStatus;

    public WebGaGetReleaseStatusResponse(ReleaseStatus releaseStatus2) {
        this.releaseStatus = releaseStatus2;
    }

    public ReleaseStatus getReleaseStatus() {
        return this.releaseStatus;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable prefixes the class name, so a null status is written as a null marker
        // and reads back as null.
        parcel.writeParcelable(this.releaseStatus, 0);
    }

    public WebGaGetReleaseStatusResponse(Parcel parcel) {
        this.releaseStatus = (ReleaseStatus) parcel.readParcelable(ReleaseStatus.class.getClassLoader());
    }

    public static final Creator<WebGaGetReleaseStatusResponse> CREATOR = new Creator<WebGaGetReleaseStatusResponse>(){
        public WebGaGetReleaseStatusResponse createFromParcel(Parcel parcel) {
            return new WebGaGetReleaseStatusResponse(parcel);
        }

        public WebGaGetReleaseStatusResponse[] newArray(int size) {
            return new WebGaGetReleaseStatusResponse[size];
        }
    };
}
