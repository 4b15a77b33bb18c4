/*
 * Notification with no fields for the camera-info-updated action. It uses the implicit default
 * constructor and passes through Intents via BackendNotification, carrying only its action.
 */
package com.belvelia.solreza.cmru.backend.presentation.notification.camera;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;

import solreza.backend.BackendRuntimeException;

public class CameraInfoUpdatedNotification extends BackendNotification {

    public static final String ACTION = "com.belvelia.solreza.cmru.backend.camera.NOTIFY_CAMERA_UPDATED_INFO";

    public static CameraInfoUpdatedNotification fromIntent(Intent intent)
            throws BackendRuntimeException, IllegalArgumentException {
        return BackendNotification.fromIntent(intent, ACTION);
    }

    @Override
    public final String getAction() {
        return ACTION;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because the class has no state to keep.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<CameraInfoUpdatedNotification> CREATOR
            = new Parcelable.Creator<CameraInfoUpdatedNotification>() {
        @Override
        public CameraInfoUpdatedNotification createFromParcel(Parcel in) {
            // Builds a new instance with the implicit no-arg constructor, since the parcel holds
            // no data.
            return new CameraInfoUpdatedNotification();
        }

        @Override
        public CameraInfoUpdatedNotification[] newArray(int size) {
            return new CameraInfoUpdatedNotification[size];
        }
    };
}
