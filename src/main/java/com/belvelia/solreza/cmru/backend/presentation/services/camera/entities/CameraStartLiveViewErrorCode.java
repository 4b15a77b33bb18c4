/*
 * Reasons starting live view can fail. They cover connection and communication failures; camera
 * state such as battery, card, temperature, lens and mirror conditions; conflicting shooting
 * modes; cancellation; and system errors. It is Parcelable and crosses binder calls as the
 * constant's name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraStartLiveViewErrorCode implements Parcelable {
    ALREADY_STARTED_LIVE_VIEW,
    NOT_CONNECTED_BY_WIFI,
    FAILED_COMMUNICATION_TO_CAMERA,
    UNSUPPORTED_ACTION,
    SEQUENCE_ERROR,
    MINIMUM_APERTURE_WARNING,
    BATTERY_SHORTAGE,
    TTL_ERROR,
    CPU_LENS_NOT_MOUNTED,
    IMAGE_IN_SDRAM,
    NO_CARD_RELEASE_DISABLED,
    DURING_SHOOTING_COMMAND,
    TEMPERATURE_RISE,
    CARD_PROTECTED,
    CARD_ERROR,
    CARD_UNFORMATTED,
    SHUTTER_SPEED_IS_TIME_SHOOTING,
    DURING_MIRROR_UP,
    POWER_OFF,
    LENS_IN_THE_RETRACTED,
    INCOMPATIBLE_EXPOSURE_MODE,
    CHANGE_CAMERA_MODE_FAILED,
    COULD_NOT_GET_LIVE_VIEW_IMAGE,
    IMAGING_ERROR,
    OLD_FTZ_FIRMWARE,
    FOCUS_SHIFT_SHOOTING,
    TIME_LAPSE_SHOOTING,
    INTERVAL_TIMER_SHOOTING,
    CANCEL,
    SYSTEM_ERROR;

    public static final Creator<CameraStartLiveViewErrorCode> CREATOR =
            new Creator<CameraStartLiveViewErrorCode>() {
                @Override
                public CameraStartLiveViewErrorCode createFromParcel(Parcel in) {
                    // valueOf restores the constant from its name. A renamed constant shows up as
                    // an IllegalArgumentException during unparceling, never as a silently wrong
                    // value.
                    return CameraStartLiveViewErrorCode.valueOf(in.readString());
                }

                @Override
                public CameraStartLiveViewErrorCode[] newArray(int size) {
                    return new CameraStartLiveViewErrorCode[size];
                }
            };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string per value and no ordinal.
        dest.writeString(this.name());
    }
}
