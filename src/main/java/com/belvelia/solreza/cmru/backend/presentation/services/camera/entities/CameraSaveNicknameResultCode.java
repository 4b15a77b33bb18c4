/*
 * Four results of saving a nickname (SUCCESS, SYSTEM_ERROR, NOT_FOUND and INVALID_NICKNAME),
 * transported over a Parcel as the constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSaveNicknameResultCode implements Parcelable
{
    /**
     * 成功した場合
     */
    SUCCESS,

    /**
     * システムエラーが発生した場合
     */
    SYSTEM_ERROR,

    /**
     * CameraIdで指定したカメラが存在しない場合
     */
    NOT_FOUND,

    /**
     * Nickname が不正な場合
     */
    INVALID_NICKNAME;

    public static final Parcelable.Creator<CameraSaveNicknameResultCode> CREATOR = new Parcelable.Creator<CameraSaveNicknameResultCode>()
    {
        @Override
        public CameraSaveNicknameResultCode createFromParcel ( final Parcel parcel )
        {
            // "INVALID_NICKNAME" decodes to INVALID_NICKNAME; a string outside these four names
            // makes valueOf throw IllegalArgumentException.
            return CameraSaveNicknameResultCode.valueOf( parcel.readString() );
        }


        @Override
        public CameraSaveNicknameResultCode[] newArray ( final int size )
        {
            return new CameraSaveNicknameResultCode[size];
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
        // Only name() is written, so the CREATOR must read exactly one string to stay aligned with
        // the parcel.
        dest.writeString( this.name() );
    }

}
