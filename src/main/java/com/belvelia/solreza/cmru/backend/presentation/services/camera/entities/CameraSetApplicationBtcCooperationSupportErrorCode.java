/*
 * Five failure codes for setting the application's BTC cooperation support, among them a
 * connection failure, an authentication error and cancellation. Parceling writes the constant
 * name, and the CREATOR parses it with valueOf, which ties the reader to this enum's exact names.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetApplicationBtcCooperationSupportErrorCode implements Parcelable
{
    /**
     * カメラとの通信ができませんでした。
     */
    FAILED_COMMUNICATION_TO_CAMERA,

    /**
     * 接続処理失敗
     */
    ERROR_CONNECTION,

    /**
     * AuthenticationErrorの場合
     */
    ACCESS_DENIED,

    /**
     * キャンセルされた場合
     */
    CANCEL,

    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraSetApplicationBtcCooperationSupportErrorCode> CREATOR = new Parcelable.Creator<CameraSetApplicationBtcCooperationSupportErrorCode>()
    {

        @Override
        public CameraSetApplicationBtcCooperationSupportErrorCode createFromParcel(final Parcel parcel)
        {
            // ERROR_CONNECTION and FAILED_COMMUNICATION_TO_CAMERA are distinct names, so each
            // decodes to itself. Text that names none of the five constants makes valueOf throw
            // IllegalArgumentException.
            return CameraSetApplicationBtcCooperationSupportErrorCode.valueOf(parcel.readString());
        }


        @Override
        public CameraSetApplicationBtcCooperationSupportErrorCode[] newArray(final int size)
        {
            // Returns an array of nulls, sized for Parcel's typed-array reading.
            return new CameraSetApplicationBtcCooperationSupportErrorCode[size];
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
        dest.writeString(this.name());
    }
}
