/*
 * Pairs an update result with a detail object and moves both through a Parcel. The result goes as
 * its enum name, then the detail goes as a Parcelable that records its own concrete class, so the
 * matching subclass CREATOR rebuilds it.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.liveview;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CameraLiveViewData implements Parcelable, Serializable {

    public final static Creator<CameraLiveViewData> CREATOR = new Creator<CameraLiveViewData>() {
        @Override
        public CameraLiveViewData createFromParcel(Parcel in) {
            return new CameraLiveViewData(in);
        }

        @Override
        public CameraLiveViewData[] newArray(int size) {
            return new CameraLiveViewData[size];
        }
    };

    public final CameraLiveViewUpdateResult result;
    public final CameraLiveViewDetail detail;

    public CameraLiveViewData(CameraLiveViewUpdateResult result, CameraLiveViewDetail detail) {
        this.result = result;
        this.detail = detail;
    }

    public CameraLiveViewData(Parcel in) {
        // Reads in the same order writeToParcel writes; swapping the two reads would hand the
        // detail's class-name header to valueOf.
        result = CameraLiveViewUpdateResult.valueOf(in.readString());
        detail = in.readParcelable(CameraLiveViewDetail.class.getClassLoader());
    }

    public CameraLiveViewDetail getDetail() {
        return this.detail;
    }

    public CameraLiveViewUpdateResult getResult() {
        return this.result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // result must be non-null here, since name() is called on it directly.
        parcel.writeString(this.result.name());
        parcel.writeParcelable(this.detail, 0);
    }
}
