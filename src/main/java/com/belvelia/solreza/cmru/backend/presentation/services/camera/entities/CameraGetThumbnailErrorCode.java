/*
 * Seven outcomes that can stop a thumbnail fetch, passed between components through a Parcel. Each
 * value travels as the name string that writeToParcel writes and the CREATOR decodes, so a reader
 * must know the same constant names as the writer.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraGetThumbnailErrorCode implements Parcelable
{
    /**
     * カメラとの通信ができませんでした。
     */
    FAILED_COMMUNICATION_TO_CAMERA,

    /**
     * サムネイルが存在しないため、プレビュー画像の取得に失敗しました。
     */
    NO_THUMBNAIL_PRESENT,

    /**
     * Authenticationできないため、処理を実行できません。
     */
    ACCESS_DENIED,

    /**
     * NCC ストールのため処理を実行できません。
     */
    NCC_STALL,

    /**
     * モデル非対応のため処理を実行できません
     */
    UNSUPPORTED_ACTION,

    /**
     * サムネイル画像が HEVC であるため処理を実行できません。
     */
    HEVC,

    /**
     * システムエラー
     */
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraGetThumbnailErrorCode> CREATOR = new Parcelable.Creator<CameraGetThumbnailErrorCode>()
    {

        @Override
        public CameraGetThumbnailErrorCode createFromParcel ( final Parcel parcel )
        {
            // Matching is by exact, case-sensitive name: "hevc" in lowercase would not find HEVC,
            // and valueOf would throw IllegalArgumentException.
            return CameraGetThumbnailErrorCode.valueOf( parcel.readString() );
        }


        @Override
        public CameraGetThumbnailErrorCode[] newArray ( final int size )
        {
            return new CameraGetThumbnailErrorCode[size];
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
        // ordinal() is not used, so inserting a new code between existing ones does not shift what
        // the existing names decode to.
        dest.writeString( this.name() );
    }

}
