/*
 * Models an auto-transfer instruction event that holds only a START or STOP type. start() and
 * stop() overwrite that type in place, and it is the only value sent through a Parcel; the code is
 * fixed at zero and the parameter list is always empty.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera.events;

import android.os.Parcel;
import android.os.Parcelable;

public class PtpAutoTransferInstructionLssEvent extends PtpEvent implements Parcelable {

    public static final Creator<PtpAutoTransferInstructionLssEvent> CREATOR = new Creator<PtpAutoTransferInstructionLssEvent>() {
        @Override
        public PtpAutoTransferInstructionLssEvent createFromParcel(Parcel in) {
            return new PtpAutoTransferInstructionLssEvent(in);
        }

        @Override
        public PtpAutoTransferInstructionLssEvent[] newArray(int size) {
            return new PtpAutoTransferInstructionLssEvent[size];
        }
    };

    public PtpAutoTransferInstructionLssEventType type;

    public PtpAutoTransferInstructionLssEvent(PtpAutoTransferInstructionLssEventType type) {
        this.type = type;
    }

    /**
     * Reads the type back from the single Parcelable slot that writeToParcel fills; a null written
     * there comes back as null.
     */
    public PtpAutoTransferInstructionLssEvent(Parcel in) {
        this.type = in.readParcelable(PtpAutoTransferInstructionLssEventType.class.getClassLoader());
    }

    @Override
    public short getCode() {
        return 0;
    }

    @Override
    public int[] getParams() {
        return new int[0];
    }

    public PtpAutoTransferInstructionLssEventType getType() {
        return this.type;
    }

    /**
     * Changes this instance rather than returning a new event, so every holder of the same object
     * sees the new type.
     */
    public void start() { this.type = PtpAutoTransferInstructionLssEventType.START; }

    public void stop() { this.type = PtpAutoTransferInstructionLssEventType.STOP; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.type, flags);
    }
}
