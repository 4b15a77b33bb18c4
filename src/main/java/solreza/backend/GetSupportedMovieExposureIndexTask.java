/*
 * Task that asks for the camera's supported movie exposure index values at MIDDLE priority. Rather
 * than calling a use case method, call() reaches through MovieExposureIndexGetUseCaseImpl to its
 * repository. It then calls getMovieExposureIndex on CameraMovieExposureIndexRepositoryImpl
 * directly, passing a listener that carries both the use case and a holder wrapping this task.
 * errorCodeMap pairs the three GetterErrorCode values with the
 * CameraGetSupportedMovieExposureIndexErrorCode values of the same names.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieExposureIndexGetUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteProgramCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.CameraMovieExposureIndexRepositoryImpl;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieExposureIndexListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 *  動画露出インデックスのサポート項目一覧を取得するタスク
 */

public final class GetSupportedMovieExposureIndexTask extends BaseCameraServiceTask {

    /** ログ管理用インスタンス */
    public static final BackendLogger logger = new BackendLogger(GetSupportedMovieExposureIndexTask.class);

    /** 動画露出インデックス取得UseCase */
    public final MovieExposureIndexGetUseCase useCase;

    /** コールバック */
    public final ICameraGetSupportedMovieExposureIndexListener listener;

    /** エラーコード変換マップ */
    public static final HashMap errorCodeMap =
            MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(MovieExposureIndexUseCase.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraGetSupportedMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    MapUtil.newEntry(MovieExposureIndexUseCase.GetterErrorCode.UNSUPPORTED_ACTION, CameraGetSupportedMovieExposureIndexErrorCode.UNSUPPORTED_ACTION),
                    MapUtil.newEntry(MovieExposureIndexUseCase.GetterErrorCode.SYSTEM_ERROR, CameraGetSupportedMovieExposureIndexErrorCode.SYSTEM_ERROR)}));

    /** コンストラクタ */
    public GetSupportedMovieExposureIndexTask(final MovieExposureIndexGetUseCase useCase, final ICameraGetSupportedMovieExposureIndexListener listener) {
        this.useCase = useCase;
        this.listener = listener;
    }

    @Override
    public int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public Object call() {
        // Set before any cast or request, so running is true even when call() returns false.
        running = true;
        try {
            // Wraps this task; it reaches the repository only inside the listener built below.
            MovieExposureIndexDelegateHolder delegateHolder = new MovieExposureIndexDelegateHolder(this);
            // Throws ClassCastException, caught below, if the use case is any other
            // implementation.
            MovieExposureIndexGetUseCaseImpl useCaseImpl = (MovieExposureIndexGetUseCaseImpl) useCase;
            RemoteProgramCallback repository = useCaseImpl.repository;
            // The repository listener gets both the use case and the holder, so the repository's
            // reply is tied to this task.
            MovieExposureIndexRepositoryListener repositoryListener = new MovieExposureIndexRepositoryListener(useCaseImpl, delegateHolder);
            ((CameraMovieExposureIndexRepositoryImpl) repository).getMovieExposureIndex(repositoryListener);
            // true only means getMovieExposureIndex returned without throwing.
            return true;
        } catch (Exception e) {
            logger.e(e, "onError MovieExposureIndexGetTask.");
            // Failed casts and errors from the request are all logged and turned into false.
            return false;
        }
    }

}
