/*
 * Three failure codes for a movie white balance query, carried across an Android Parcel as the
 * constant's name string. writeToParcel stores name() and the CREATOR rebuilds the value with
 * valueOf, so the two sides match only while the constant names match. Declaration order plays no
 * part in the format.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraGetSupportedMovieWhiteBalanceErrorCode implements Parcelable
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

    public static final Parcelable.Creator<CameraGetSupportedMovieWhiteBalanceErrorCode> CREATOR = new Parcelable.Creator<CameraGetSupportedMovieWhiteBalanceErrorCode>()
    {

        @Override
        public CameraGetSupportedMovieWhiteBalanceErrorCode createFromParcel ( final Parcel parcel )
        {
            // A string that names no constant of this enum makes valueOf throw
            // IllegalArgumentException, and a null string makes it throw NullPointerException.
            return CameraGetSupportedMovieWhiteBalanceErrorCode.valueOf( parcel.readString() );
        }


        @Override
        public CameraGetSupportedMovieWhiteBalanceErrorCode[] newArray ( final int size )
        {
            return new CameraGetSupportedMovieWhiteBalanceErrorCode[size];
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
        // Flags are ignored because a single string fully describes the value.
        dest.writeString( this.name() );
    }

}
