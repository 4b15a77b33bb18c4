/*
 * Notification carrying a camera battery level and an alert level, sent through
 * BackendNotification's intent helpers under a fixed action. The Parcel constructor and CREATOR
 * rebuild it from what writeToParcel wrote: the int first, then the enum name.
 */
package com.belvelia.solreza.cmru.backend.presentation.notification.camera;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;

import solreza.backend.BackendRuntimeException;

public class CameraBatteryStatusNotification extends BackendNotification {

    public final int batteryLevel;
    public final AlertLevel alertLevel;

    /**
     * ALERT_1 is the only constant, so every instance carries that level or null.
     */
    public enum AlertLevel {
        ALERT_1
    }

    public static final String ACTION = "com.belvelia.solreza.cmru.backend.camera.NOTIFY_CAMERA_BATTERY_STATUS";

    public CameraBatteryStatusNotification(int batteryLevel, AlertLevel alertLevel) {
        this.batteryLevel = batteryLevel;
        this.alertLevel = alertLevel;
    }

    public static CameraBatteryStatusNotification fromIntent(Intent intent)
            throws BackendRuntimeException, IllegalArgumentException {
        return BackendNotification.fromIntent(intent, ACTION);
    }

    @Override
    public final String getAction() {
        return ACTION;
    }

    public AlertLevel getAlertLevel() {
        return alertLevel;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(batteryLevel);
        // The enum is written by name, so a null alertLevel throws here, and the reader must keep
        // the same order: int, then string.
        dest.writeString(alertLevel.name());
    }

    public CameraBatteryStatusNotification(Parcel in) {
        batteryLevel = in.readInt();
        // valueOf throws IllegalArgumentException if the string matches no constant, for example
        // after ALERT_1 is renamed on one side only.
        alertLevel = AlertLevel.valueOf(in.readString());
    }

    public static final Parcelable.Creator<CameraBatteryStatusNotification> CREATOR
            = new Parcelable.Creator<CameraBatteryStatusNotification>() {
        @Override
        public CameraBatteryStatusNotification createFromParcel(Parcel in) {
            return new CameraBatteryStatusNotification(in);
        }

        @Override
        public CameraBatteryStatusNotification[] newArray(int size) {
            return new CameraBatteryStatusNotification[size];
        }
    };
}
