/*
 * Declares live view control and remote shooting settings for a camera. Connection results, frames
 * and parameters are delivered through callback types defined in
 * LiveViewConnectionManagementRepository. The lifecycle methods (start, pause, resume, end,
 * release) take no callback and return nothing. Their effect can only be observed through
 * isLiveViewRunning, isConnected and the callbacks passed to connectLiveView and
 * setConnectionStateListener. isLiveViewRunning and isConnected are separate, so a live view can
 * be connected without transferring frames. saveRemoteShootingMode reports failures and a list of
 * warnings through SaveRemoteShootingCallback.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterButtonLongPressFunction;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;

import java.util.ArrayList;

/**
 * ライブビュー
 */
public interface LiveViewUseCase {
    /**
     * リモート撮影モード保存時のエラーコード
     */
    enum SaveRemoteShootingErrorCode {
        /**
         * 撮影中.
         */
        SHOOTING_IN_PROGRESS,

        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * 動画記録オン指定の場合この機種は対象外であることを伝える
         */
        UNSUPPORTED_MOVIE_RECORDING,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生. <br/>
         */
        SYSTEM_ERROR
    }

    /**
     * リモート撮影コールバック
     */
    interface SaveRemoteShootingCallback {
        /**
         * 保存が失敗した場合
         *
         * @param errorCode エラーコード
         */
        void onError(SaveRemoteShootingErrorCode errorCode);

        /**
         * 警告通知
         */
        void onWarnings(ArrayList<LiveViewConnectionManagementRepository.WarningCode> errorCode);
    }

    /**
     * ライブビュー開始。
     */
    void startLiveView();

    /**
     * リモート撮影モード保存。
     *
     * @param mode    撮影モード
     * @param callback コールバック
     */
    void saveRemoteShootingMode(CameraRemoteShootingMode mode, SaveRemoteShootingCallback callback);

    /**
     * Takes no callback and returns nothing. getShutterButtonLongPressFunction reads the stored
     * value back.
     */
    void setShutterButtonLongPressFunction(CameraShutterButtonLongPressFunction value);

    /**
     * ライブビュー接続。
     *
     * @param connectCallback   コールバック
     */
    void connectLiveView(LiveViewConnectionManagementRepository.Callback connectCallback, LiveViewConnectionManagementRepository.FrameCallback frameCallback,
                         LiveViewConnectionManagementRepository.ParameterCallback paramCallback);

    /**
     * Registers a RestartCallback from the repository, kept separate from the three callbacks
     * given to connectLiveView.
     */
    void setConnectionStateListener(LiveViewConnectionManagementRepository.RestartCallback callback);

    /**
     * @return ライブビューが開始されている(転送が行われている状態)
     */
    boolean isLiveViewRunning();

    /**
     *
     * @return ライブビューの接続状態
     */
    boolean isConnected();

    void pauseLiveView();

    void resumeLiveView();

    void endLiveView();

    void releaseLiveView();

    CameraRemoteShootingMode getRemoteShootingMode();

    CameraShutterButtonLongPressFunction getShutterButtonLongPressFunction();
}
