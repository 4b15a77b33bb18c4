/*
 * START and STOP cross a Parcel as their constant names and are rebuilt by looking up that name.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.events;

import android.os.Parcel;
import android.os.Parcelable;

public enum PtpAutoTransferInstructionLssEventType implements Parcelable {
    START,
    STOP;

    public static final Creator<PtpAutoTransferInstructionLssEventType> CREATOR = new Creator<PtpAutoTransferInstructionLssEventType>() {
        public PtpAutoTransferInstructionLssEventType createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a string that matches no constant and
            // NullPointerException for null, so the Parcel must hold a name written by
            // writeToParcel.
            return PtpAutoTransferInstructionLssEventType.valueOf(in.readString());
        }

        public PtpAutoTransferInstructionLssEventType[] newArray(int size) {
            return new PtpAutoTransferInstructionLssEventType[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
