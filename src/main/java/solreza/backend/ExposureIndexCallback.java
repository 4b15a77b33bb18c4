/*
 * Receives exposure-index results from ExposureIndexRepository and forwards them to the listener
 * held in the wrapped request's session. Successful values are filtered to the 100–25600 range
 * before forwarding. Errors pass through two lookup tables, repository code to use-case code and
 * then to service code, and each lookup falls back to SYSTEM_ERROR. A RemoteException from the
 * listener is logged and not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ExposureIndexにおけるGetter Callback
 */
public final class ExposureIndexCallback implements ExposureIndexGetCallback {

    /**
     * コンストラクタ
     *
     * @param callback コールバック
     */
    public ExposureIndexCallback(SupportedExposureIndexRequest callback) {
        this.callback = callback;
    }

    /**
     * コールバック保持用オブジェクト
     */
    public final SupportedExposureIndexRequest callback;

    @Override
    public final void onCompleted(int i, int[] arr) {
        // 100〜25600の範囲内の値のみを通知する
        List<Integer> valid = new ArrayList<>();
        // Both bounds are inclusive, so {50, 100, 400, 51200} yields {100, 400}. Input with no
        // value in range yields an empty array, which is still delivered.
        for (int code : arr) {
            if (100 <= code && code <= 25600) {
                valid.add(code);
            }
        }
        int[] iArr = new int[valid.size()];
        for (int i2 = 0; i2 < valid.size(); i2++) {
            iArr[i2] = valid.get(i2);
        }
        SupportedExposureIndexRequest callback = this.callback;
        try {
            // The first argument is forwarded unchanged; only the array is filtered.
            callback.session.listener.onCompleted(i, iArr);
        } catch (RemoteException e) {
            ExposureIndexErrorMapper.LOG.e(e, "Encountered RemoteException");
        }
    }

    @Override
    public final void onExposureIndexGetError(ExposureIndexRepository.CameraGetExposureIndexErrorCode cameraGetExposureIndexErrorCode) {
        SupportedExposureIndexRequest callback = this.callback;
        // A repository code missing from getterErrorMap becomes SYSTEM_ERROR, which is then looked
        // up in errorCodeMap like any other code.
        ExposureIndexUseCase.GetterErrorCode getterErrorCode = MapUtil.getOrDefault(
            ExposureIndexUseCaseErrorMap.getterErrorMap,
            cameraGetExposureIndexErrorCode,
            ExposureIndexUseCase.GetterErrorCode.SYSTEM_ERROR
        );
        try {
            callback.session.listener.onError(
                MapUtil.getOrDefault(
                    ExposureIndexErrorMapper.errorCodeMap,
                    getterErrorCode,
                    CameraGetSupportedExposureIndexErrorCode.SYSTEM_ERROR
                )
            );
        } catch (RemoteException e) {
            ExposureIndexErrorMapper.LOG.e(e, "Encountered RemoteException");
        }
    }
}
