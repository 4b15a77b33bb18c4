/*
 * Four failure codes for sending the smart device nickname to a camera: no active camera, lost
 * communication, system error and cancellation. Values are parceled as their name and restored
 * through valueOf, so both ends need the same constant names.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSaveSmartDeviceNicknameToCameraErrorCode implements Parcelable
{
    /**
     * アクティブなカメラが見つからない
     */
    ACTIVE_CAMERA_NOT_FOUND,

    /**
     * カメラとの通信ができませんでした。
     */
    FAILED_COMMUNICATION_TO_CAMERA,

    /**
     * システムエラー
     */
    SYSTEM_ERROR,

    /**
     * キャンセルされた場合
     */
    CANCEL;

    public static final Parcelable.Creator<CameraSaveSmartDeviceNicknameToCameraErrorCode> CREATOR = new Parcelable.Creator<CameraSaveSmartDeviceNicknameToCameraErrorCode>()
    {
        @Override
        public CameraSaveSmartDeviceNicknameToCameraErrorCode createFromParcel(final Parcel parcel)
        {
            // Declaration order does not matter here: "CANCEL" decodes to CANCEL even though it is
            // the last constant, because lookup goes by name.
            return CameraSaveSmartDeviceNicknameToCameraErrorCode.valueOf(parcel.readString());
        }


        @Override
        public CameraSaveSmartDeviceNicknameToCameraErrorCode[] newArray(final int size)
        {
            return new CameraSaveSmartDeviceNicknameToCameraErrorCode[size];
        }
    };


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Writing one string per value keeps the parcel layout the same whatever constants are
        // added.
        dest.writeString(this.name());
    }
}
