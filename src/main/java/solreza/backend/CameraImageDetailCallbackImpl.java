/*
 * Relays the outcome of a camera image detail lookup to the result listener held by a
 * CameraImageDetailTask, logging each outcome through that task's static logger.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;

/**
 * カメラ内画像・映像の詳細情報の取得結果をリスナーへ通知します。
 */
public final class CameraImageDetailCallbackImpl implements CameraImageDetailListener {

    public final CameraImageDetailTask useCase;

    public CameraImageDetailCallbackImpl(CameraImageDetailTask useCase) {
        this.useCase = useCase;
    }

    /**
     * The error code is passed on unchanged after it is logged.
     */
    @Override
    public void onError(CameraImageDetailUseCase.ErrorCode errorCode) {
        CameraImageDetailTask.logger.e("onError : %s", errorCode.toString());
        this.useCase.resultListener.onError(errorCode);
    }

    /**
     * The detail object is forwarded as received, with no check made here.
     */
    @Override
    public void onCompleted(CameraImageDetail cameraImageDetail) {
        CameraImageDetailTask.logger.t("getCameraImageDetail onCompleted!");
        this.useCase.resultListener.onCompleted(cameraImageDetail);
    }

}
