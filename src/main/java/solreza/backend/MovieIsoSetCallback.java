/*
 * Logs the outcome of setting the movie ISO: a debug entry with the iso given at construction on
 * completion, or an error entry with the error code's name on failure. It only writes to the
 * CameraShootingSettingsRepository logger and passes the result nowhere else.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexSetCallback;

public final class MovieIsoSetCallback implements MovieExposureIndexSetCallback
{
    public final int iso;
    
    public MovieIsoSetCallback(final int iso) {
        this.iso = iso;
    }
    
    @Override
    public final void onCompleted() {
        CameraShootingSettingsRepository.LOG.d("set Movie ISO Success : %d", this.iso);
    }
    
    @Override
    public final void onMovieExposureIndexSetError(final MovieExposureIndexRepository.CameraSetMovieExposureIndexErrorCode cameraSetMovieExposureIndexErrorCode) {
        CameraShootingSettingsRepository.LOG.e("set Movie ISO Error : %s", cameraSetMovieExposureIndexErrorCode.name());
    }
}
