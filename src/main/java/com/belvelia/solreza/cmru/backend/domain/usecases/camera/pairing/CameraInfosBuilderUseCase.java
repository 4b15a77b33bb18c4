package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;

import java.util.List;

/**
 * カメラ情報構築I/F
 */
public interface CameraInfosBuilderUseCase {
    /**
     * 接続状態に依存しないカメラの情報を取得する
     *
     * @return camera info list
     */
    List<CameraInfo> buildCameraInfos();

    /**
     * BLEアドバタイズメントによるカメラ情報を処理し、カメラ情報を返す
     *
     * @param info advertise camera info
     * @return camera info list
     */
    List<CameraInfo> buildCameraInfosFromAdvertise(AdvertiseCameraInfo info);

    /**
     * The only error declared for building camera infos is CANCEL. Neither build method takes a
     * callback.
     */
    enum ErrorCode {

        /**
         * 取得を途中でキャンセルされた。
         */
        CANCEL,
    }
}
