/*
 * Five failure codes for automatic transfer of image info, including a timeout and a failed list
 * fetch, serialized to a Parcel by constant name. writeToParcel and the CREATOR must stay paired
 * because the only data in the parcel is that one string.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraImageInfoAutoTransferErrorCode implements Parcelable
{

    /**
     * カメラとの通信ができませんでした。
     */
    FAILED_COMMUNICATION_TO_CAMERA,

    /**
     * タイムアウト
     */
    TIMEOUT,

    /**
     * 画像リストの取得失敗
     */
    FAILED_GET_LIST,

    /**
     * モデル非対応のため処理を実行できません
     */
    UNSUPPORTED_ACTION,

    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraImageInfoAutoTransferErrorCode> CREATOR = new Parcelable.Creator<CameraImageInfoAutoTransferErrorCode>()
    {
        @Override
        public CameraImageInfoAutoTransferErrorCode createFromParcel ( final Parcel parcel )
        {
            // Decoding reads the next string in the parcel, so the parcel must be positioned where
            // writeToParcel put this value; an unmatched name makes valueOf throw
            // IllegalArgumentException.
            return CameraImageInfoAutoTransferErrorCode.valueOf( parcel.readString() );
        }

        @Override
        public CameraImageInfoAutoTransferErrorCode[] newArray ( final int size )
        {
            return new CameraImageInfoAutoTransferErrorCode[size];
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
