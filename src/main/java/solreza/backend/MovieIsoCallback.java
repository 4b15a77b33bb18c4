/*
 * Receives the first movie ISO value from a camera query and writes it into the caller's array.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexRepository;

public final class MovieIsoCallback implements MovieExposureIndexGetCallback {
    public final int[] isoValues;

    /**
     * The caller keeps this one-slot array and reads slot 0 after the callback has run.
     */
    public MovieIsoCallback(int[] isoValues) {
        this.isoValues = isoValues;
    }

    @Override
    public final void onMovieExposureIndexGetError(MovieExposureIndexRepository.CameraGetMovieExposureIndexErrorCode errorCode) {
        // An error is only logged and leaves the array unchanged.
        CameraMovieSettings.LOG.e("get first MovieISO error : %s", errorCode.name());
    }

    @Override
    public final void onCompleted(int value, int[] values) {
        CameraMovieSettings.LOG.d("first property MovieISO : %d", Integer.valueOf(value));
        // Only the single value is kept; the values array passed in is ignored.
        this.isoValues[0] = value;
    }
}
