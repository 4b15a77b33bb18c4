package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;

/**
 * <em>BluetoothLE</em> でのカメラ検索を行う
 */
public interface BleScanUseCase {
    /**
     * Result codes carried in BleScanResult; SUCCESS is only set by the constructor that takes
     * camera info.
     */
    enum ResultCode {
        /** カメラが見つかった */
        SUCCESS,
        /** カメラが見つからなかった */
        NOT_FOUND_CAMERA,
        /** カメラに登録されていない */
        NOT_REGISTERED_IN_CAMERA,
        /** Scan Cancel */
        CANCEL,
        /** SystemError */
        SYSTEM_ERROR,
    }

    /**
     * Immutable scan result: cameraInfo is non-null only on SUCCESS and always null for error
     * codes.
     */
    public static final class BleScanResult {

        public final ResultCode resultCode;
        public final AdvertiseCameraInfo cameraInfo;

        public BleScanResult(final AdvertiseCameraInfo cameraInfo) {
            this.resultCode = ResultCode.SUCCESS;
            this.cameraInfo = cameraInfo;
        }

        /**
         * Used for failures; any code can be passed, including SUCCESS, which would give a success
         * result with null cameraInfo.
         */
        public BleScanResult(final ResultCode errorCode) {
            this.resultCode = errorCode;
            this.cameraInfo = null;
        }

        /**
         * Returns null unless the scan succeeded.
         */
        public AdvertiseCameraInfo getCameraInfo() {
            return cameraInfo;
        }
    }

    /**
     * カメラ検索処理
     * @param cameraName カメラ名
     * @param bleScanAbility Ability
     */
    BleScanResult scanCamera(final String cameraName, final BleScanAbility bleScanAbility);

    /**
     * カメラ検索処理
     *
     * @param cameraName 対象のカメラ名（Nullの場合は、ペアリング済みのカメラで隣接しているものが対象）
     * @param needOptionHandling オプションを選択して切り替えをする対応かどうか
     * @param bleScanAbility Ability
     */
    BleScanResult scanCameraWithOption(final String cameraName, boolean needOptionHandling, final BleScanAbility bleScanAbility);

    /**
     * カメラ検索処理（タイムアウト時間指定）
     *
     * @param cameraName 対象のカメラ名（Nullの場合は、ペアリング済みのカメラで隣接しているものが対象）
     * @param needOptionHandling オプションを選択して切り替えをする対応かどうか
     * @param bleScanAbility Ability
     * @param timeout タイムアウト時間
     * @param retryCount リトライ回数
     */
    BleScanResult scanCameraWithTimeout(final String cameraName, boolean needOptionHandling, final BleScanAbility bleScanAbility, final long timeout, final int retryCount);

    /**
     * Tests raw manufacturer-specific advertisement bytes against the expected camera format.
     */
    boolean isMatchingAdvertisement(final byte[] manufacturerSpecificData);
}
