/*
 * Live-view session with the camera. startLiveViewWithCallbacks starts a session at a given
 * receive interval in milliseconds. That session reports errors and warnings through Callback,
 * frames and success through FrameCallback, and camera setting changes through ParameterCallback.
 * startLiveView instead reports through RestartCallback. A running session can be suspended and
 * resumed, checked with isLiveViewStarted and isLiveViewPaused, and ended by stopLiveView,
 * finishLiveView or releaseLiveView. Power status and current warnings can also be read
 * synchronously.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraPowerStatus;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStartLiveViewType;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStopLiveViewType;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewData;

import java.util.ArrayList;

public interface LiveViewConnectionManagementRepository {

    /**
     * ライブビュー開始エラー
     */
    enum ErrorCode{
        /** 既にライブビュー開始しています。 */
        ALREADY_STARTED_LIVE_VIEW,
        /** Wi-Fi非接続です。 */
        NOT_CONNECTED_BY_WIFI,
        /** カメラとの通信に失敗しました。 */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** この状態では動作しません。 */
        UNSUPPORTED_ACTION,
        /** シーケンスエラーです。 */
        SEQUENCE_ERROR,
        /** 最小絞りの警告です。 */
        MINIMUM_APERTURE_WARNING,
        /** バッテリー残量が少なくなっています。 */
        BATTERY_SHORTAGE,
        /** FTZのファームウェアが古いです。 */
        OLD_FTZ_FIRMWARE,
        /** TTL(フラッシュ)エラー */
        TTL_ERROR,
        /** CPUレンズが装着されていません。 */
        CPU_LENS_NOT_MOUNTED,
        /** メモリ内に画像があります。 */
        IMAGE_IN_SDRAM,
        /** カードなし時レリーズがロックされています。 */
        NO_CARD_RELEASE_DISABLED,
        /** 撮影コマンド実行中です。 */
        DURING_SHOOTING_COMMAND,
        /** カメラの温度が上昇しています。 */
        TEMPERATURE_RISE,
        /** カードの書き込みが禁止されています。 */
        CARD_PROTECTED,
        /** カードエラーです。 */
        CARD_ERROR,
        /** カードがフォーマットされていません。 */
        CARD_UNFORMATTED,
        /** シャッタースピードがタイム撮影に設定されています。 */
        SHUTTER_SPEED_IS_TIME_SHOOTING,
        /** ミラーアップ中です。 */
        DURING_MIRROR_UP,
        /** 電源がオフになっています。 */
        POWER_OFF,
        /** レンズが沈胴状態です。 */
        LENS_IN_THE_RETRACTED,
        /** 対応していない露出モードです。 */
        INCOMPATIBLE_EXPOSURE_MODE,
        /** カメラモードの変更に失敗しました。 */
        CHANGE_CAMERA_MODE_FAILED,
        /** ライブビュー画像取得エラー */
        COULD_NOT_GET_LIVE_VIEW_IMAGE,
        /** ライブビュー操作のキャンセル */
        CANCEL,
        /** リトライに失敗しました。 */
        FAILED_RETRY,
        /** 撮像エラーです。 */
        IMAGING_ERROR,
        /** フォーカスシフト撮影中です。 */
        FOCUS_SHIFT_SHOOTING,
        /** タイムラプス撮影中です。 */
        TIME_LAPSE_SHOOTING,
        /** インターバルタイマー撮影中です。 */
        INTERVAL_TIMER_SHOOTING,
        /**
         * ErrorCode has this member but RestartErrorCode does not. The same holds for
         * ALREADY_STARTED_LIVE_VIEW, NOT_CONNECTED_BY_WIFI, OLD_FTZ_FIRMWARE, FAILED_RETRY and
         * IMAGING_ERROR, while NOT_STARTED_LIVE_VIEW exists only in RestartErrorCode. Code
         * translating between the two enums must pick a target for each of these.
         */
        OTHER_CAMERA_ERROR,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR,
    }

    /**
     * Warnings are not failures. They arrive as a list through Callback.onWarning and can be read
     * later through getWarnings, so several may be present at once.
     */
    enum WarningCode {
        /** 未対応の ISO値が設定されています */
        UNSUPPORTED_EXPOSURE_INDEX,
        /** 未対応の WB設定が行われています */
        UNSUPPORTED_WHITE_BALANCE,
        /** 直前のライブビュー画像と同じ静止画である場合 */
        CHANGED_SAME_STILL_IMAGE,
    }

    /**
     * ライブビュー復帰時のエラーコード
     */
    enum RestartErrorCode {
        /** ライブビュー開始していません。 */
        NOT_STARTED_LIVE_VIEW,
        /** カメラとの通信に失敗しました。 */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** サポートしていない動作です。 */
        UNSUPPORTED_ACTION,
        /** シーケンスエラーです。 */
        SEQUENCE_ERROR,
        /** 最小絞りの警告です。 */
        MINIMUM_APERTURE_WARNING,
        /** バッテリー残量が少なくなっています。 */
        BATTERY_SHORTAGE,
        /** TTL(フラッシュ)エラー */
        TTL_ERROR,
        /** CPUレンズが装着されていません。 */
        CPU_LENS_NOT_MOUNTED,
        /** メモリ内に画像があります。 */
        IMAGE_IN_SDRAM,
        /** カードなし時レリーズがロックされています。 */
        NO_CARD_RELEASE_DISABLED,
        /** 撮影コマンド実行中です。 */
        DURING_SHOOTING_COMMAND,
        /** カメラの温度が上昇しています。 */
        TEMPERATURE_RISE,
        /** カードの書き込みが禁止されています。 */
        CARD_PROTECTED,
        /** カードエラーです。 */
        CARD_ERROR,
        /** カードがフォーマットされていません。 */
        CARD_UNFORMATTED,
        /** シャッタースピードがタイム撮影に設定されています。 */
        SHUTTER_SPEED_IS_TIME_SHOOTING,
        /** ミラーアップ中です。 */
        DURING_MIRROR_UP,
        /** 電源がオフになっています。 */
        POWER_OFF,
        /** レンズが沈胴状態です。 */
        LENS_IN_THE_RETRACTED,
        /** 対応していない露出モードです。 */
        INCOMPATIBLE_EXPOSURE_MODE,
        /** カメラモードの変更に失敗しました。 */
        CHANGE_CAMERA_MODE_FAILED,
        /** ライブビュー画像取得エラー */
        COULD_NOT_GET_LIVE_VIEW_IMAGE,
        /** フォーカスシフト撮影中です。 */
        FOCUS_SHIFT_SHOOTING,
        /** タイムラプス撮影中です。 */
        TIME_LAPSE_SHOOTING,
        /** インターバルタイマー撮影中です。 */
        INTERVAL_TIMER_SHOOTING,
        /** ライブビュー操作のキャンセル */
        CANCEL,

        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR
    }

    /**
     * ライブビュー開始時コールバック
     */
    interface Callback {
        /**
         * Callback has no success method. When starting with startLiveViewWithCallbacks, success
         * is reported by FrameCallback.onSuccess instead.
         */
        void onError(ErrorCode errorCode);
        /**
         * Warnings come together as an ArrayList, not one call per warning.
         */
        void onWarning(ArrayList<WarningCode> warningCodes);
    }

    /**
     * フレーム取得時のコールバック
     */
    interface FrameCallback {
        /**
         * Metadata arrives as CameraLiveViewData and the image itself as a separate byte array.
         */
        void onFrame(CameraLiveViewData cameraLiveViewData, byte[] imageData);
        /**
         * This is the only success signal among the three callbacks passed to
         * startLiveViewWithCallbacks.
         */
        void onSuccess();

    }

    /**
     * カメラパラメータ変化時のコールバック
     */
    interface ParameterCallback {
        /**
         * These five settings arrive as raw ints, while later changes use typed entities such as
         * CameraExposureProgramMode and CameraShutterSpeed.
         */
        void onFocusModeChanged(int value);
        void onMeteringModeChanged(int value);
        void onDriveModeChanged(int value);
        void onImageQualityChanged(int value);
        void onImageSizeChanged(int value);

        void onExposureProgramModeChanged(CameraExposureProgramMode cameraExposureProgramMode);
        void onShutterSpeedChanged(CameraShutterSpeed cameraShutterSpeed);
        /**
         * The value is an int, the same form FNumberRepository.setFNumber takes and its
         * GetCallback returns.
         */
        void onFNumberChanged(int fNumber);
        void onCompressionModeChanged(CameraCompressionMode cameraCompressionMode);
        void onWhiteBalanceChanged(CameraWhiteBalance cameraWhiteBalance);
        /**
         * The value is an int, matching the form ExposureIndexRepository uses for get and set.
         */
        void onExposureIndexChanged(int exposureIndex);
        /**
         * This pushes each change; getPowerStatus reads the same CameraPowerStatus type on demand.
         */
        void onPowerStatusChanged(CameraPowerStatus cameraPowerStatus);
        void onFlagChanged(boolean flag);
        void onBatteryLevelChanged(int level);

        /**
         * This is the only long-valued change here; the other numeric changes are ints.
         */
        void onExposureTimeChanged(long time);

        /**
         * This is a separate method from onShutterSpeedChanged even though it takes the same
         * CameraShutterSpeed type, so an implementation must handle both. The two white balance
         * methods and the two flag methods are paired the same way.
         */
        void onShutterSpeedChanged2(CameraShutterSpeed speed);
        void onWhiteBalanceChanged2(CameraWhiteBalance wb);
        void onFlagChanged2(boolean flag);
    }

    /**
     * ライブビュー復帰時コールバック
     */
    interface RestartCallback {
        /**
         * RestartCallback is the one passed to startLiveView, so its failures use RestartErrorCode
         * rather than ErrorCode.
         */
        void onError(RestartErrorCode errorCode);
        /**
         * Unlike Callback, this type reports success directly.
         */
        void onSuccess();
    }

    /**
     * ライブビューを開始します。
     * @param cameraStartLiveViewType 開始種別
     * @param callback 開始時コールバック
     */
    void startLiveView(CameraStartLiveViewType cameraStartLiveViewType, RestartCallback callback);

    /**
     * ライブビューを開始します。 ライブビュー画像を取得します。
     * @param cameraStartLiveViewType 開始種別
     * @param startCallback 開始時コールバック
     * @param frameCallback 各フレーム取得時コールバック
     * @param parameterCallback カメラパラメータ変化時コールバック
     * @param receiveIntervalTimeMs 受信間隔(ms)
     */
    void startLiveViewWithCallbacks(Callback startCallback, FrameCallback frameCallback, ParameterCallback parameterCallback, CameraStartLiveViewType cameraStartLiveViewType, long receiveIntervalTimeMs);

    /**
     * ライブビューを終了します。
     * @param cameraStopLiveViewType 終了種別
     */
    ErrorCode stopLiveView(CameraStopLiveViewType cameraStopLiveViewType);

    /**
     * ライブビューが開始されているかを取得します
     */
    boolean isLiveViewStarted();

    /**
     * ライブビューを終了します。
     */
    void finishLiveView();

    /**
     * ライブビューの受信を一時的に停止します。
     */
    void suspendLiveView();

    /**
     * ライブビューの受信を再開します。
     */
    void resumeLiveView();

    /**
     * ライブビューを完全に停止します。
     */
    void releaseLiveView();

    /**
     * ライブビューが一時停止されているかを取得します
     */
    boolean isLiveViewPaused();

    CameraPowerStatus getPowerStatus();
    void refreshLiveView();
    /**
     * Synchronous counterpart to Callback.onWarning, returning the warnings as an ArrayList.
     */
    ArrayList<WarningCode> getWarnings();
}
