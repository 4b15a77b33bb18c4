/*
 * An upload error notification that carries one ErrorCode and crosses process boundaries as a
 * Parcelable under a fixed action string. The code travels as its enum constant name:
 * writeToParcel writes it and the Parcel constructor reads it back through valueOf. Renaming a
 * constant therefore stops parcels that carry the old name from decoding.
 */
package com.belvelia.solreza.cmru.backend.presentation.notification.web;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;

import solreza.backend.BackendRuntimeException;

public class WebNisUploadErrorNotification extends BackendNotification {

    public enum ErrorCode {
        NOT_ENOUGH_STORAGE,
        TOKEN_INVALID,
        MAINTENANCE
    }

    public static final String ACTION = "com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_UPLOAD_ERROR";

    /**
     * Passes this class's ACTION to the inherited fromIntent and casts the result to this type.
     */
    public static WebNisUploadErrorNotification fromIntent(Intent intent)
            throws BackendRuntimeException, IllegalArgumentException {
        return (WebNisUploadErrorNotification) fromIntent(intent, ACTION);
    }

    public WebNisUploadErrorNotification(ErrorCode parErrorCode) {
        this.errorCode = parErrorCode;
    }

    public final ErrorCode errorCode;

    public ErrorCode getErrorCode() {
        return errorCode;
    }

//region Parcelable Implementation

    @Override
    public final String getAction() {
        return ACTION;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the constant's name is written, so errorCode must be non-null here or name()
        // throws.
        dest.writeString(this.errorCode.name());
    }

    public WebNisUploadErrorNotification(Parcel in) {
        // valueOf throws IllegalArgumentException for a string that names no constant, and
        // NullPointerException if the parcel yields null.
        this.errorCode = ErrorCode.valueOf(in.readString());
    }

    /**
     * Any Parcelable has to expose a static CREATOR for the platform to rebuild it, and this one
     * rebuilds the notification through the Parcel constructor.
     */
    public static final Parcelable.Creator<WebNisUploadErrorNotification> CREATOR = new Parcelable.Creator<WebNisUploadErrorNotification>() {
        @Override
        public WebNisUploadErrorNotification createFromParcel(Parcel source) {
            return new WebNisUploadErrorNotification(source);
        }

        @Override
        public WebNisUploadErrorNotification[] newArray(int size) {
            return new WebNisUploadErrorNotification[size];
        }
    };

//endregion
}
