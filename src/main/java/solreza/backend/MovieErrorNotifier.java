/*
 * Reports a failed movie-recording finish to the owning MovieRecordingController's listener. The
 * use-case error code is translated through that controller's errorCodeMap first.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeMovieErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class MovieErrorNotifier {

    public final MovieRecordingController owner;

    public MovieErrorNotifier(final MovieRecordingController owner) {
        this.owner = owner;
    }

    /**
     * 動画の記録終了に失敗したことを通知すします
     *
     * @param code エラーコード
     */
    public final void onFinishError(final MovieRecordingUseCase.FinishErrorCode code) {
        try {
            // Any code missing from errorCodeMap is sent as SYSTEM_ERROR; a RemoteException from
            // the listener is only logged.
            this.owner.listener.onTakeMovieError(MapUtil.getOrDefault(MovieRecordingController.errorCodeMap, code, CameraTakeMovieErrorCode.SYSTEM_ERROR));
        } catch (final RemoteException e) {
            MovieRecordingController.LOGGER.e(e, "RemoteException");
        }
    }

}
