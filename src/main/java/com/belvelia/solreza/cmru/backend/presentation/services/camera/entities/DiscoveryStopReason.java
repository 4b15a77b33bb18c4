/*
 * Two reasons a discovery run ends, a manual stop or a timeout, made Parcelable for binder calls.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why the Bonjour discovery stopped; sent by constant name.
 */
public enum DiscoveryStopReason implements Parcelable {
    MANUALLY_STOPPED,
    TIMEOUT_OCCURRED;

    public static final Parcelable.Creator<DiscoveryStopReason> CREATOR = new Creator<DiscoveryStopReason>() {
        public DiscoveryStopReason createFromParcel(Parcel source) {
            // valueOf throws if the string read is not one of the two names, including when it is
            // null.
            return DiscoveryStopReason.valueOf(source.readString());
        }

        public DiscoveryStopReason[] newArray(int size) {
            return new DiscoveryStopReason[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }

    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }
}
