/*
 * Result codes for receiving an image: SUCCESS, CANCEL and sixteen other codes covering storage,
 * permission, reconnection, timeout, file size and similar problems. A value crosses a Parcel as
 * its name: writeToParcel writes name(), and the CREATOR turns the string back with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CANCEL and the error codes share this one type with SUCCESS, so a plain success test has to
 * compare against SUCCESS.
 */
public enum CameraImageReceiveResultCode implements Parcelable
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
     * Android 設定で Bluetooth がオフの状態の場合
     */
    DISABLED_BLUETOOTH,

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
     * サムネイルが存在しない場合
     */
    NO_THUMBNAIL_PRESENT,

    /**
     * Authenticationできないため、処理を実行できません。
     */
    ACCESS_DENIED,

    /**
     * 外部ストレージ書き込み許可が無いため処理を実行できません。
     */
    WRITE_STORAGE_PERMISSION_DENIED,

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

    public static final Parcelable.Creator<CameraImageReceiveResultCode> CREATOR = new Parcelable.Creator<CameraImageReceiveResultCode>()
    {

        @Override
        public CameraImageReceiveResultCode createFromParcel ( final Parcel parcel )
        {
            // For example, a parcel holding "TIMEOUT" yields TIMEOUT. Text that names no constant
            // here, such as "ALREADY_STARTED", which exists only in
            // CameraReceiveImageImmediatelyErrorCode, makes valueOf throw
            // IllegalArgumentException.
            return CameraImageReceiveResultCode.valueOf( parcel.readString() );
        }


        @Override
        public CameraImageReceiveResultCode[] newArray ( final int size )
        {
            return new CameraImageReceiveResultCode[size];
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
        // Writing the name rather than ordinal() means decoding is unaffected when constants such
        // as THUMBNAIL_GENERATE_BUSY are appended or moved.
        dest.writeString( this.name() );
    }

}
