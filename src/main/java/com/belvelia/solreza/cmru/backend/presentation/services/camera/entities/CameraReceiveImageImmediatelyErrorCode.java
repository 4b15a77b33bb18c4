/*
 * Result codes for an immediate image receive: SUCCESS, CANCEL and sixteen other codes, carried
 * over a Parcel by constant name. Many names, for example TIMEOUT or FILE_TOO_LARGE, also appear
 * in CameraImageReceiveResultCode. The two enums are still distinct types, so a value of one
 * cannot be cast to the other. Because the parcel holds only the name, a string written by one
 * enum would still parse in the other wherever that name exists there.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraReceiveImageImmediatelyErrorCode implements Parcelable
{
    /**
     * 画像の取得に成功した場合
     */
    SUCCESS,

    /**
     * 画像の受信を途中で停止した場合
     */
    CANCEL,

    /**
     * カメラとの通信ができませんでした。
     */
    FAILED_COMMUNICATION_TO_CAMERA,

    /**
     * 切断後に再接続できなかった場合
     */
    FAILED_RECONNECTION,

    /**
     * 受信処理失敗
     */
    FAILED_RETRY_RECEIVE,

    /**
     * 画像の詳細情報の取得に失敗した場合
     */
    FAILED_IMAGE_DETAIL,

    /**
     * 画像が不正な場合
     */
    INVALID_IMAGE,

    /**
     * 容量不足または保存先が不定の場合
     */
    NOT_ENOUGH_STORAGE,

    /**
     * ファイル保存に失敗した場合
     */
    FAILED_SAVE_IMAGE,

    /**
     * タイムアウト
     */
    TIMEOUT,

    /**
     * サイズや画像 ID パラメーターが不正な場合
     */
    INVALID_PARAMETER,

    /**
     * Authenticationできないため、処理を実行できません。
     */
    ACCESS_DENIED,
    /**
     * 外部ストレージ書き込み許可が無いため処理を実行できません。
     */
    WRITE_STORAGE_PERMISSION_DENIED,

    /**
     * すでに画像を受信している場合
     */
    ALREADY_STARTED,

    /**
     * ファイル制限サイズを超えるため処理を実行できません。
     */
    FILE_TOO_LARGE,

    /**
     * モデル非対応のため処理を実行できません。
     */
    UNSUPPORTED_ACTION,

    /**
     * システムエラー
     */
    SYSTEM_ERROR,
    /**
     * サムネイル生成中のため処理を実行できません。
     */
    THUMBNAIL_GENERATE_BUSY;

    public static final Parcelable.Creator<CameraReceiveImageImmediatelyErrorCode> CREATOR = new Parcelable.Creator<CameraReceiveImageImmediatelyErrorCode>()
    {

        @Override
        public CameraReceiveImageImmediatelyErrorCode createFromParcel ( final Parcel parcel )
        {
            // The string must spell a constant of this enum exactly. "DISABLED_BLUETOOTH" exists
            // in CameraImageReceiveResultCode but not here, so valueOf would throw
            // IllegalArgumentException for it.
            return CameraReceiveImageImmediatelyErrorCode.valueOf( parcel.readString() );
        }


        @Override
        public CameraReceiveImageImmediatelyErrorCode[] newArray ( final int size )
        {
            // Returns an array of nulls, sized for Parcel's typed-array reading.
            return new CameraReceiveImageImmediatelyErrorCode[size];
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
        // flags go unused; the name alone restores the value on the other side.
        dest.writeString( this.name() );
    }

}
