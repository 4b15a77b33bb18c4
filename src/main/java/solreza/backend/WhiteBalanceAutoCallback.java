/*
 * White-balance set callback that only logs: errors at error level with the code name, and
 * completion as a debug line stating Auto.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceSetCallback;

public final class WhiteBalanceAutoCallback implements WhiteBalanceSetCallback {

    @Override
    public final void onWhiteBalanceSetError(
            final WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode code) {
        // No retry or further reporting happens here; the failure ends in the CameraMovieSettings
        // log.
        CameraMovieSettings.LOG
                .e("set WhiteBalance error : %s", new Object[]{code.name()});
    }

    @Override
    public final void onCompleted() {
        CameraMovieSettings.LOG.d("set WhiteBalance : Auto");
    }
}
