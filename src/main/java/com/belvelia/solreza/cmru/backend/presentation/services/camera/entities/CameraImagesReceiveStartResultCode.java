/*
 * Outcome of starting an image receive: SUCCESS or one of six failure codes for communication,
 * storage space, parameters, write permission, saving and system errors. Values cross a Parcel as
 * their constant name, written by writeToParcel and parsed by the CREATOR.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraImagesReceiveStartResultCode implements Parcelable
{
    /**
     * 成功した場合
     */
    SUCCESS,

    /**
     * カメラとの通信ができない場合
     */
    FAILED_COMMUNICATION_TO_CAMERA,

    /**
     * 容量不足または保存先が不定の場合
     */
    NOT_ENOUGH_STORAGE,

    /**
     * パラメータが不正な場合
     */
    INVALID_PARAMETER,

    /**
     * 外部ストレージ書き込み許可が無い場合
     */
    WRITE_STORAGE_PERMISSION_DENIED,

    /**
     * ファイル保存に失敗した場合
     */
    FAILED_SAVE_IMAGE,

    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraImagesReceiveStartResultCode> CREATOR = new Parcelable.Creator<CameraImagesReceiveStartResultCode>()
    {

        @Override
        public CameraImagesReceiveStartResultCode createFromParcel ( final Parcel parcel )
        {
            // valueOf is strict: "INVALID_PARAMETER" decodes, but a null string from the parcel
            // raises NullPointerException and an unknown name raises IllegalArgumentException.
            return CameraImagesReceiveStartResultCode.valueOf( parcel.readString() );
        }


        @Override
        public CameraImagesReceiveStartResultCode[] newArray ( final int size )
        {
            return new CameraImagesReceiveStartResultCode[size];
        }
    };


    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }


    @Override
    public void writeToParcel ( final Parcel dest, final int flags )
    {
        dest.writeString( this.name() );
    }

}
