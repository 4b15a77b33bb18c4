/*
 * An upload start signal with no payload, sent and rebuilt as a Parcelable under its own action
 * string. Writing a parcel stores nothing, so rebuilding only needs a fresh instance, which
 * CREATOR makes through the int constructor.
 */
package com.belvelia.solreza.cmru.backend.presentation.notification.web;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;

import solreza.backend.BackendRuntimeException;

public class WebNisUploadStartNotification extends BackendNotification {

    public static final String ACTION = "com.belvelia.solreza.cmru.backend.web.NOTIFY_WEB_NIS_UPLOAD_START";

    public static WebNisUploadStartNotification fromIntent(Intent intent)
            throws BackendRuntimeException, IllegalArgumentException {
        // Passes this class's ACTION to the inherited fromIntent and casts the result to this
        // type.
        return (WebNisUploadStartNotification) fromIntent(intent, ACTION);
    }

    public WebNisUploadStartNotification() { super(); }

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
        // empty, nothing to transfer
    }

    /**
     * The int argument exists only to give this constructor a signature distinct from the
     * no-argument one, and its value is never read.
     */
    public WebNisUploadStartNotification(int ignored) {
        // used by CREATOR; a parcel carries no data
    }

    public static final Parcelable.Creator<WebNisUploadStartNotification> CREATOR = new Parcelable.Creator<WebNisUploadStartNotification>() {
        @Override
        public WebNisUploadStartNotification createFromParcel(Parcel source) {
            // The source parcel is left unread, which matches the empty writeToParcel; the 0 only
            // picks the int constructor.
            return new WebNisUploadStartNotification(0);
        }

        @Override
        public WebNisUploadStartNotification[] newArray(int size) {
            return new WebNisUploadStartNotification[size];
        }
    };

//endregion
}
