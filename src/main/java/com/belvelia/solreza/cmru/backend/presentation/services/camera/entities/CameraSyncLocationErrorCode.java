/*
 * Holds the two failure codes for location sync and moves them through a Parcel by name, not by
 * ordinal. Reordering the constants therefore leaves parceled values readable.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSyncLocationErrorCode implements Parcelable {

    /** 通信エラー */
    FAILED_COMMUNICATION_TO_CAMERA,
    /** システムエラー */
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraSyncLocationErrorCode> CREATOR = new Parcelable.Creator<CameraSyncLocationErrorCode>() {
        @Override
        public CameraSyncLocationErrorCode createFromParcel(Parcel in) {
            // A string that matches neither FAILED_COMMUNICATION_TO_CAMERA nor SYSTEM_ERROR makes
            // valueOf throw IllegalArgumentException rather than return null.
            return CameraSyncLocationErrorCode.valueOf(in.readString());
        }

        @Override
        public CameraSyncLocationErrorCode[] newArray(int size) {
            return new CameraSyncLocationErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
