/*
 * Logs the result of setting movie white balance through CameraShootingSettingsRepository.LOG. An
 * error is logged by its enum name, and success is logged as a debug line naming Auto. The class
 * takes no other action.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieWhiteBalanceSetCallback;

public final class MovieWhiteBalanceCallback implements MovieWhiteBalanceSetCallback {

    @Override
    public final void onMovieWhiteBalanceSetError(MovieWhiteBalanceRepository.CameraSetMovieWhiteBalanceErrorCode movieWhiteBalanceRepository$CameraSetMovieWhiteBalanceErrorCode) {
        // A null error code throws NullPointerException from name() before anything is logged.
        CameraShootingSettingsRepository.LOG.e("set MovieWhiteBalance error : %s", movieWhiteBalanceRepository$CameraSetMovieWhiteBalanceErrorCode.name());
    }

    @Override
    public final void onCompleted() {
        CameraShootingSettingsRepository.LOG.d("set MovieWhiteBalance : Auto");
    }
}
