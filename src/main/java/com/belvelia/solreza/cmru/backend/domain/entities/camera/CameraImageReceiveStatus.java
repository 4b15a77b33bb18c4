/*
 * Snapshot of one camera image receive run: success, failure and waiting counts plus the progress
 * of the current image, all fixed at construction. It crosses component boundaries as an Android
 * Parcel. writeToParcel writes three ints and then a float, and the Parcel constructor, used by
 * CREATOR, reads them back in that order.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Counts of a camera image receive run: received, failed and still waiting, with the progress of
 * the current image (0.0 to 1.0).
 */
public class CameraImageReceiveStatus implements Parcelable {

    public final int successCount;

    public final int failCount;

    public final int waitCount;

    public final float progressValue;

    /**
     * Nothing checks the ranges here, so negative counts or a progress outside 0.0 to 1.0 are
     * stored as given.
     */
    public CameraImageReceiveStatus(int successCount, int failCount, int waitCount, float progressValue) {
        this.successCount = successCount;
        this.failCount = failCount;
        this.waitCount = waitCount;
        this.progressValue = progressValue;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public float getProgressValue() {
        return progressValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: counts 3, 1 and 2 with progress 0.5 are written as ints 3, 1, 2 and then float
        // 0.5, and must be read back with three readInt calls before readFloat.
        dest.writeInt(this.successCount);
        dest.writeInt(this.failCount);
        dest.writeInt(this.waitCount);
        dest.writeFloat(this.progressValue);
    }

    public CameraImageReceiveStatus(Parcel in) {
        this.successCount = in.readInt();
        this.failCount = in.readInt();
        this.waitCount = in.readInt();
        this.progressValue = in.readFloat();
    }

    public static final Creator<CameraImageReceiveStatus> CREATOR = new Creator<CameraImageReceiveStatus>() {
        @Override
        public CameraImageReceiveStatus createFromParcel(Parcel source) {
            return new CameraImageReceiveStatus(source);
        }

        @Override
        public CameraImageReceiveStatus[] newArray(int size) {
            return new CameraImageReceiveStatus[size];
        }
    };
}
