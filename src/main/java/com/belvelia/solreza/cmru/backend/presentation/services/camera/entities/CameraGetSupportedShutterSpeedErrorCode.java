/*
 * Three failure codes for a shutter speed query, written to a Parcel as their name and read back
 * by that name. Renaming a constant changes the text in the parcel, while adding or reordering
 * constants leaves existing names readable.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraGetSupportedShutterSpeedErrorCode implements Parcelable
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

    public static final Parcelable.Creator<CameraGetSupportedShutterSpeedErrorCode> CREATOR = new Parcelable.Creator<CameraGetSupportedShutterSpeedErrorCode>()
    {

        @Override
        public CameraGetSupportedShutterSpeedErrorCode createFromParcel ( final Parcel parcel )
        {
            // Reads exactly one string, the one writeToParcel wrote, and maps it back with
            // valueOf; an unknown name throws IllegalArgumentException.
            return CameraGetSupportedShutterSpeedErrorCode.valueOf( parcel.readString() );
        }


        @Override
        public CameraGetSupportedShutterSpeedErrorCode[] newArray ( final int size )
        {
            // Parcel calls this when it reads an array of these codes; the slots start as null.
            return new CameraGetSupportedShutterSpeedErrorCode[size];
        }
    };


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel ( final Parcel dest, final int flags )
    {
        dest.writeString( this.name() );
    }

}
