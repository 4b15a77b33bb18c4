/*
 * Task that asks for the camera's supported F-number values at MIDDLE priority. It hands a
 * DelegateHolder built around itself to the F-number use case implementation. The listener and
 * errorCodeMap are public. errorCodeMap pairs the use case's three GetFNumberErrorCode values with
 * the CameraGetSupportedFNumberErrorCode values of the same names.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.FNumberGetUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.FNumberUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedFNumberListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedFNumberErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** 絞り値のサポート項目一覧を取得するタスク */
public final class GetSupportedFNumberTask extends BaseCameraServiceTask {

    /** ログ管理用インスタンス */
    public static final BackendLogger logger = new BackendLogger(GetSupportedFNumberTask.class);

    /** F値取得UseCase */
    public final FNumberGetUseCase useCase;

    /** コールバック */
    public final ICameraGetSupportedFNumberListener listener;

    /** エラーコード変換マップ */
    public static final HashMap errorCodeMap =
            MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(FNumberUseCase.GetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraGetSupportedFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    MapUtil.newEntry(FNumberUseCase.GetFNumberErrorCode.UNSUPPORTED_ACTION, CameraGetSupportedFNumberErrorCode.UNSUPPORTED_ACTION),
                    MapUtil.newEntry(FNumberUseCase.GetFNumberErrorCode.SYSTEM_ERROR, CameraGetSupportedFNumberErrorCode.SYSTEM_ERROR)}));

    /** コンストラクタ */
    public GetSupportedFNumberTask(final FNumberGetUseCase useCase, final ICameraGetSupportedFNumberListener listener) {
        this.useCase = useCase;
        this.listener = listener;
    }

    @Override
    public int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public Object call() {
        // Marked running before the request is made, so the flag is set even when the call then
        // throws.
        running = true;
        // The use case is cast to FNumberGetUseCaseImpl. Any other implementation fails the cast
        // and lands in the catch below.
        try {
            ((FNumberGetUseCaseImpl) useCase).getFNumber(new DelegateHolder(this));
            // true means only that getFNumber returned without throwing, not that any values were
            // delivered.
            return true;
        } catch (Exception e) {
            logger.e(e, "onError FNumberGetTask.");
            // Any exception, including a failed cast, is logged and reported as false instead of
            // propagating.
            return false;
        }
    }
}
