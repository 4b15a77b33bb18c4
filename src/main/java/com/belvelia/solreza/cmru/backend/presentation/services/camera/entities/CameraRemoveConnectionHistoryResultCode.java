/*
 * SUCCESS, SYSTEM_ERROR and NOT_FOUND travel across a Parcel as name strings; writeToParcel and
 * the CREATOR are the two halves of that encoding.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接続履歴を削除メソッドの実行結果
 */
public enum CameraRemoveConnectionHistoryResultCode implements Parcelable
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
    NOT_FOUND;

    /**
     * Creator is used unqualified here; it resolves to Parcelable.Creator because the enum
     * implements Parcelable.
     */
    public static final Creator<CameraRemoveConnectionHistoryResultCode> CREATOR = new Creator<CameraRemoveConnectionHistoryResultCode>()
    {
        @Override
        public CameraRemoveConnectionHistoryResultCode createFromParcel(final Parcel parcel)
        {
            // Parses the string written by writeToParcel; NOT_FOUND, for instance, is read as the
            // text "NOT_FOUND". Any other text makes valueOf throw IllegalArgumentException.
            return CameraRemoveConnectionHistoryResultCode.valueOf(parcel.readString());
        }

        @Override
        public CameraRemoveConnectionHistoryResultCode[] newArray(final int size)
        {
            return new CameraRemoveConnectionHistoryResultCode[size];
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
        dest.writeString(this.name());
    }
}
