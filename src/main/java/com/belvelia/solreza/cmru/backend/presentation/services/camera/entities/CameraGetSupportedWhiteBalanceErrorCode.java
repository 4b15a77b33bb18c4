/*
 * Three failure codes for a still white balance query, made Parcelable by writing the constant
 * name as one string. CREATOR and writeToParcel form a matched pair: whatever string the second
 * writes, the first parses.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraGetSupportedWhiteBalanceErrorCode implements Parcelable
{
    /**
     * カメラとの通信ができませんでした。
     */
    FAILED_COMMUNICATION_TO_CAMERA,

    /**
     * モデル非対応のため処理を実行できません。
     */
    UNSUPPORTED_ACTION,

    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraGetSupportedWhiteBalanceErrorCode> CREATOR = new Parcelable.Creator<CameraGetSupportedWhiteBalanceErrorCode>()
    {

        @Override
        public CameraGetSupportedWhiteBalanceErrorCode createFromParcel ( final Parcel parcel )
        {
            // For example, SYSTEM_ERROR is written as "SYSTEM_ERROR", and valueOf turns that text
            // back into the same constant.
            return CameraGetSupportedWhiteBalanceErrorCode.valueOf( parcel.readString() );
        }


        @Override
        public CameraGetSupportedWhiteBalanceErrorCode[] newArray ( final int size )
        {
            return new CameraGetSupportedWhiteBalanceErrorCode[size];
        }
    };


    @Override
    public int describeContents()
    {
        // Zero means the parcel holds no file descriptors, which fits because only a string is
        // written.
        return 0;
    }


    @Override
    public void writeToParcel ( final Parcel dest, final int flags )
    {
        dest.writeString( this.name() );
    }

}
