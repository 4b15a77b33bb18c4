/*
 * Four failure codes for saving the remote shooting mode: lost communication, no video support,
 * shooting in progress and system errors. Each crosses a Parcel as its name string, written by
 * writeToParcel and turned back by valueOf in the CREATOR.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSaveRemoteShootingModeErrorCode implements Parcelable
{
    /**
     * カメラとの通信ができませんでした。
     */
    FAILED_COMMUNICATION_TO_CAMERA,

    /**
     * 動画撮影に非対応のため処理を実行できません。
     */
    UNSUPPORTED_VIDEO_RECORDING,

    /**
     * 撮影中で処理実行ができない場合
     */
    SHOOTING_IN_PROGRESS,

    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraSaveRemoteShootingModeErrorCode> CREATOR = new Parcelable.Creator<CameraSaveRemoteShootingModeErrorCode>()
    {

        @Override
        public CameraSaveRemoteShootingModeErrorCode createFromParcel(final Parcel parcel)
        {
            // An unknown name, such as one from a different error enum, makes valueOf throw
            // IllegalArgumentException rather than return null.
            return CameraSaveRemoteShootingModeErrorCode.valueOf(parcel.readString());
        }


        @Override
        public CameraSaveRemoteShootingModeErrorCode[] newArray(final int size)
        {
            return new CameraSaveRemoteShootingModeErrorCode[size];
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
        // flags are unused because the single name string is the whole state.
        dest.writeString(this.name());
    }
}
