/*
 * Delivers the result of a supported movie F-number query to the remote listener reached through
 * the held stub's session. Success passes the minimum step and F-number array through unchanged.
 * Failure translates a repository error code first to a use-case code and then to a service-facing
 * code, falling back to SYSTEM_ERROR at each step when no mapping exists. A failed remote call is
 * logged and not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFNumberRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieFNumberUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieFNumberErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

/**
 * 動画 F 値取得のレスポンス通知ハンドラ.
 */
public final class CameraGetSupportedMovieFNumberCallbackHolder {

    /**
     * バインダー.
     */
    public final SessionHolder8 stub;

    /**
     * コンストラクタ.
     *
     * @param stub バインダー
     */
    public CameraGetSupportedMovieFNumberCallbackHolder(final SessionHolder8 stub) {
        this.stub = stub;
    }

    /**
     * コールバックの通知 (成功時).
     *
     * @param minMovieFNumberStep 最小ステップ
     * @param movieFNumbers       F 値
     */
    public final void notifyCompleted(final int minMovieFNumberStep, final int[] movieFNumbers) {
        try {
            this.stub.session.listener.onCompleted(minMovieFNumberStep, movieFNumbers);
        } catch (final RemoteException e) {
            // The RemoteException is logged and swallowed, so the caller sees no exception when
            // the listener cannot be reached.
            MovieFNumberTask.LOGGER.e(e, "Encountered RemoteException");
        }
    }

    /**
     * コールバックの通知 (失敗時).
     *
     * @param errorCode エラーコード
     */
    public final void notifyError(final MovieFNumberRepository.GetMovieFNumberErrorCode errorCode) {
        // First translation, repository to use case: a code absent from errorMap becomes the
        // use-case SYSTEM_ERROR.
        final MovieFNumberUseCase.GetMovieFNumberErrorCode code = MapUtil.getOrDefault(
                MovieFNumberUseCaseImpl.errorMap,
                errorCode,
                MovieFNumberUseCase.GetMovieFNumberErrorCode.SYSTEM_ERROR);
        try {
            // Second translation through MovieFNumberTask.errorCodeMap: a use-case code with no
            // entry there becomes the service-level SYSTEM_ERROR.
            this.stub.session.listener.onError(MapUtil.getOrDefault(MovieFNumberTask.errorCodeMap, code,
                    CameraGetSupportedMovieFNumberErrorCode.SYSTEM_ERROR));
        } catch (final RemoteException e) {
            MovieFNumberTask.LOGGER.e(e, "Encountered RemoteException");
        }
    }
}
