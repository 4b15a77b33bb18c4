/*
 * Reasons a live view restart can fail: sequence and mode problems, camera warning states such as
 * low battery or card faults, shooting already in progress, cancellation and system errors. The
 * enum has no fields or mapping logic. Its only behaviour is Parcelable support, which writes a
 * constant's name and restores it with valueOf.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraRestartLiveViewErrorCode implements Parcelable
{
    /**
     * ライブビューを開始していない
     */
    NOT_STARTED_LIVE_VIEW,

    /**
     * カメラとの通信ができませんでした。
     */
    FAILED_COMMUNICATION_TO_CAMERA,

    /**
     * モデル非対応のため処理を実行できません。
     */
    UNSUPPORTED_ACTION,


    /**
     * シーケンスに不正があるためライブビューの再開に失敗した。
     */
    SEQUENCE_ERROR,

    /**
     * 警告表示「最小絞り値警告」
     */
    MINIMUM_APERTURE_WARNING,

    /**
     * 警告表示「バッテリー不足」
     */
    BATTERY_SHORTAGE,

    /**
     * 警告表示「TTL エラー」
     */
    TTL_ERROR,

    /**
     * 警告表示「CPU レンズ非装着」
     */
    CPU_LENS_NOT_MOUNTED,

    /**
     * 警告表示「SDRAM に画像が残っている」
     */
    IMAGE_IN_SDRAM,

    /**
     * 警告表示「カメラ内にカードがない」
     */
    NO_CARD_RELEASE_DISABLED,

    /**
     * 撮影コマンド実行中
     */
    DURING_SHOOTING_COMMAND,

    /**
     * 警告表示「温度上昇警告」
     */
    TEMPERATURE_RISE,

    /**
     * 警告表示「カードがロックされている」
     */
    CARD_PROTECTED,

    /**
     * 警告表示「カードエラー」
     */
    CARD_ERROR,

    /**
     * 警告表示「カードアンフォーマット」
     */
    CARD_UNFORMATTED,

    /**
     * シャッタースピードがタイム撮影の設定
     */
    SHUTTER_SPEED_IS_TIME_SHOOTING,

    /**
     * ミラーアップ動作中
     */
    DURING_MIRROR_UP,

    /**
     * パワーオフ動作中
     */
    POWER_OFF,

    /**
     * レンズが沈胴状態
     */
    LENS_IN_THE_RETRACTED,

    /**
     * 露出モードがライブビューに対応していない場合
     */
    INCOMPATIBLE_EXPOSURE_MODE,

    /**
     * カメラのモード変更に失敗しライブビューの再開に失敗した場合
     */
    CHANGE_CAMERA_MODE_FAILED,

    /**
     * ライブビュー画像の取得に失敗した場合
     */
    COULD_NOT_GET_LIVE_VIEW_IMAGE,

    /**
     * フォーカスシフト撮影中
     */
    FOCUS_SHIFT_SHOOTING,

    /**
     * タイムラプス撮影中
     */
    TIME_LAPSE_SHOOTING,

    /**
     * インターバルタイマー撮影中
     */
    INTERVAL_TIMER_SHOOTING,

    /**
     * ライブビュー再開中にキャンセルされた場合
     */
    CANCEL,

    /**
     * SDKのシステムエラーが発生した場合
     */
    SYSTEM_ERROR;

    public static final Parcelable.Creator<CameraRestartLiveViewErrorCode> CREATOR = new Parcelable.Creator<CameraRestartLiveViewErrorCode>()
    {

        @Override
        public CameraRestartLiveViewErrorCode createFromParcel ( final Parcel parcel )
        {
            // Text such as "BATTERY_SHORTAGE" maps back to BATTERY_SHORTAGE. A misspelled or
            // unknown name makes valueOf throw IllegalArgumentException, and a null read makes it
            // throw NullPointerException.
            return CameraRestartLiveViewErrorCode.valueOf( parcel.readString() );
        }


        @Override
        public CameraRestartLiveViewErrorCode[] newArray ( final int size )
        {
            // Parcel uses this when it needs an array of these codes; every slot starts as null.
            return new CameraRestartLiveViewErrorCode[size];
        }
    };


    @Override
    public int describeContents()
    {
        // Reports no special contents, because the parcel gets a single string and no file
        // descriptors.
        return 0;
    }


    @Override
    public void writeToParcel ( final Parcel dest, final int flags )
    {
        // The name is written rather than ordinal(), so inserting codes among the warning states
        // does not change how existing names decode, while renaming one does.
        dest.writeString( this.name() );
    }

}
