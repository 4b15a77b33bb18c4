/*
 * Notification for image transfer status, carrying a ResultCode outcome and the Trigger that
 * started the transfer. It travels as an Intent extra under ACTION and is rebuilt from a Parcel
 * that holds both enums as name strings, result code first.
 */
package com.belvelia.solreza.cmru.backend.presentation.notification.camera;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;

import solreza.backend.BackendRuntimeException;

public class CameraImageTransferNotification extends BackendNotification {

    public final ResultCode resultCode;

    public final Trigger trigger;

    public static final String ACTION = "com.belvelia.solreza.cmru.backend.camera.NOTIFY_IMAGE_TRANSFER_STATUS";

    /**
     * Constants travel by name, not by ordinal, so reordering them keeps parcels readable but
     * renaming one breaks valueOf on the reading side.
     */
    public enum ResultCode {
        SUCCESS,
        CANCEL,
        FAILED_COMMUNICATION_TO_CAMERA,
        DISABLED_BLUETOOTH,
        NOT_ENOUGH_STORAGE,
        FAILED_SAVE_IMAGE,
        INVALID_FORMAT,
        WRITE_STORAGE_PERMISSION_DENIED,
        ACCESS_DENIED,
        FILE_TOO_LARGE,
        SYSTEM_ERROR,
        THUMBNAIL_GENERATE_BUSY,
        NO_THUMBNAIL_GENERATE
    }

    public enum Trigger {
        AUTO,
        MANUAL,
        MANUAL_IMMEDIATELY,
        REMOTE_SHOOTING
    }

    /**
     * Both arguments are stored as given; writeToParcel later needs them to be non-null.
     */
    public CameraImageTransferNotification(ResultCode resultCode, Trigger trigger) {
        this.resultCode = resultCode;
        this.trigger = trigger;
    }

    public static CameraImageTransferNotification fromIntent(Intent intent)
            throws BackendRuntimeException, IllegalArgumentException {
        return BackendNotification.fromIntent(intent, ACTION);
    }

    @Override
    public final String getAction() {
        return ACTION;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public Trigger getTrigger() {
        return trigger;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling name() on a null field throws NullPointerException, so both fields must be set.
        dest.writeString(resultCode.name());
        dest.writeString(trigger.name());
    }

    public CameraImageTransferNotification(Parcel in) {
        // Reads in the order writeToParcel wrote, result code then trigger; swapping the order
        // makes valueOf throw, because the two enums share no names.
        resultCode = ResultCode.valueOf(in.readString());
        trigger = Trigger.valueOf(in.readString());
    }

    public static final Parcelable.Creator<CameraImageTransferNotification> CREATOR
            = new Parcelable.Creator<CameraImageTransferNotification>() {
        @Override
        public CameraImageTransferNotification createFromParcel(Parcel in) {
            return new CameraImageTransferNotification(in);
        }

        @Override
        public CameraImageTransferNotification[] newArray(int size) {
            return new CameraImageTransferNotification[size];
        }
    };
}
