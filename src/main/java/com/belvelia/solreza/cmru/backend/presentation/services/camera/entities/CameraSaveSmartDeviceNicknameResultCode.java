/*
 * SUCCESS, SYSTEM_ERROR or INVALID_NICKNAME as the result of saving the smart device nickname,
 * written to a Parcel by name. Unlike CameraSaveNicknameResultCode, this enum has no NOT_FOUND
 * value.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSaveSmartDeviceNicknameResultCode implements Parcelable {
    /**
     * 成功した場合
     */
    SUCCESS,

    /**
     * システムエラーが発生した場合
     */
    SYSTEM_ERROR,

    /**
     * Nickname が不正な場合
     */
    INVALID_NICKNAME;

    public static final Parcelable.Creator<CameraSaveSmartDeviceNicknameResultCode> CREATOR = new Parcelable.Creator<CameraSaveSmartDeviceNicknameResultCode>()
    {
        @Override
        public CameraSaveSmartDeviceNicknameResultCode createFromParcel(final Parcel parcel)
        {
            // "SUCCESS" reads back as SUCCESS, but "NOT_FOUND" is not a constant here, so valueOf
            // throws IllegalArgumentException for it.
            return CameraSaveSmartDeviceNicknameResultCode.valueOf(parcel.readString());
        }

        @Override
        public CameraSaveSmartDeviceNicknameResultCode[] newArray(final int size)
        {
            return new CameraSaveSmartDeviceNicknameResultCode[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero, because the parcel holds a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(this.name());
    }
}
