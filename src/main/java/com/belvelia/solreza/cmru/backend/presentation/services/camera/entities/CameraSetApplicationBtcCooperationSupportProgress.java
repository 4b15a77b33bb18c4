/*
 * Progress steps for setting BTC cooperation support: overall connect start and end, BLE and BTC
 * connect start and end, and start and end of the camera's mode change. The enum holds no ordering
 * logic, so the code does not enforce any sequence through declaration order. Values cross a
 * Parcel by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraSetApplicationBtcCooperationSupportProgress implements Parcelable
{
    /**
     * 接続開始
     */
    CONNECT_START,

    /**
     * BLE接続開始
     */
    BLE_CONNECT_START,

    /**
     * BLE接続終了
     */
    BLE_CONNECT_END,

    /**
     * BTC接続開始
     */
    BTC_CONNECT_START,

    /**
     * BTC接続終了
     */
    BTC_CONNECT_END,

    /**
     * 接続終了
     */
    CONNECT_END,

    /**
     * カメラのモード変更開始
     */
    CAMERA_BTC_COOPERATION_MODE_CAHANGE_START,

    /**
     * カメラのモード変更終了
     */
    CAMERA_BTC_COOPERATION_MODE_CAHANGE_END;

    public static final Parcelable.Creator<CameraSetApplicationBtcCooperationSupportProgress> CREATOR = new Parcelable.Creator<CameraSetApplicationBtcCooperationSupportProgress>()
    {

        @Override
        public CameraSetApplicationBtcCooperationSupportProgress createFromParcel(final Parcel parcel)
        {
            // A parcel holding "BLE_CONNECT_END" gives BLE_CONNECT_END; any name outside the eight
            // steps makes valueOf throw IllegalArgumentException.
            return CameraSetApplicationBtcCooperationSupportProgress.valueOf(parcel.readString());
        }


        @Override
        public CameraSetApplicationBtcCooperationSupportProgress[] newArray(final int size)
        {
            return new CameraSetApplicationBtcCooperationSupportProgress[size];
        }
    };


    @Override
    public int describeContents()
    {
        // Zero, because only a string is written and no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Writing name() rather than ordinal() means that inserting a step between CONNECT_START
        // and CONNECT_END would not change how existing steps decode.
        dest.writeString(this.name());
    }

}
