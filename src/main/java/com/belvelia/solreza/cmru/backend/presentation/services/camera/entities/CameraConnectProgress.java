/*
 * Reports which step of camera pairing and connection is under way, as a Parcelable enum so a step
 * can be written into an Android Parcel. Each constant is stored as its name string: writeToParcel
 * writes name() and CREATOR rebuilds the constant with valueOf. The two must stay symmetric, and
 * the stored form depends only on the name, not on where the constant sits in the list.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * カメラ接続中のステータス
 */
public enum CameraConnectProgress implements Parcelable {
    /**
     * ペアリング開始
     */
    PAIRING_START,
    /**
     * BLE通信が使用可能になるまで待機中
     */
    BLE_DEEPSLEEP_WAIT,
    /**
     * GATT接続のリクエスト送信開始
     */
    GATT_CONNECT_REQUEST,
    /**
     * GATT接続終了
     */
    GATT_CONNECTED,
    /**
     * LSS認証のリクエスト送信開始
     */
    LSS_AUTHENTICATION_REQUEST,
    /**
     * LSS認証終了
     */
    LSS_AUTHENTICATION_COMPLETE,
    /**
     * Characteristicパワー制御のリクエスト送信開始
     */
    LSS_CHARACTERISTIC_POWER_CONTROL_REQUEST,
    /**
     * Characteristicパワー制御終了
     */
    LSS_CHARACTERISTIC_POWER_CONTROL_CALLED,
    /**
     * Characteristicクライアント名設定のリクエスト送信開始
     */
    LSS_CHARACTERISTIC_CLIENT_NAME_REQUEST,
    /**
     * Characteristicクライアント名設定終了
     */
    LSS_CHARACTERISTIC_CLIENT_NAME_CALLED,
    /**
     * Characteristicサーバ名のリクエスト送信開始
     */
    LSS_CHARACTERISTIC_SERVER_NAME_REQUEST,
    /**
     * Characteristicサーバ名終了
     */
    LSS_CHARACTERISTIC_SERVER_NAME_CALLED,
    /**
     * Characteristic時刻同期のリクエスト送信開始
     */
    LSS_CHARACTERISTIC_CURRENT_TIME_REQUEST,
    /**
     * Characteristic時刻同期終了
     */
    LSS_CHARACTERISTIC_CURRENT_TIME_CALLED,
    /**
     * GATT切断
     */
    GATT_DISCONNECTED,
    /**
     * BTC検索
     */
    BTC_SEARCH,
    /**
     * BTCペアリング開始(BTペアリング要求)
     */
    START_BTC_BOND,
    /**
     * 2回目のBLE接続 カメラスキャン開始
     */
    BLE2ND_FIND_CAMERA_BLE_START,
    /**
     * 2回目のBLE接続 カメラスキャン終了
     */
    BLE2ND_FIND_CAMERA_BLE_END,
    /**
     * 2回目のBLE接続 GATT接続のリクエスト送信開始
     */
    BLE2ND_GATT_CONNECT_REQUEST,
    /**
     * 2回目のBLE接続 GATT接続終了
     */
    BLE2ND_GATT_CONNECTED,
    /**
     * 2回目のBLE接続 LSS認証のリクエスト送信開始
     */
    BLE2ND_LSS_AUTHENTICATION_REQUEST,
    /**
     * 2回目のBLE接続 LSS認証終了
     */
    BLE2ND_LSS_AUTHENTICATION_COMPLETE,
    /**
     * 2回目のBLE接続 Characteristicsアクセス開始
     */
    BLE2ND_CHARACTERISTICS_ACCESS_START,
    /**
     * 2回目のBLE接続 Characteristicsアクセス終了
     */
    BLE2ND_CHARACTERISTICS_ACCESS_END,
    /**
     * ペアリング終了
     */
    PAIRING_END,
    /**
     * BTC機能連携更新開始
     */
    UPDATE_BTC_COOPERATION_START,
    /**
     * BTC機能連携更新終了
     */
    UPDATE_BTC_COOPERATION_END;

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling, so
     * renaming it or making it non-public stops values being read back.
     */
    public static final Creator<CameraConnectProgress> CREATOR =
            new Creator<CameraConnectProgress>() {
                @Override
                public CameraConnectProgress createFromParcel(Parcel in) {
                    // Reverses writeToParcel by name lookup. A string that matches no constant,
                    // for example after a constant is renamed, makes valueOf throw
                    // IllegalArgumentException, and a null string makes it throw
                    // NullPointerException.
                    return CameraConnectProgress.valueOf(in.readString());
                }

                @Override
                public CameraConnectProgress[] newArray(int size) {
                    // Returns an array of nulls of the requested size, for Parcel to fill.
                    return new CameraConnectProgress[size];
                }
            };

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Writes the name rather than ordinal(), so inserting or reordering constants keeps
        // parcels readable, while renaming one does not.
        parcel.writeString(this.name());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
