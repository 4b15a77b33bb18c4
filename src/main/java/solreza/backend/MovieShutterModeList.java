/*
 * Declares a final class whose constructor accepts an array of CameraMovieShutterMode values but
 * stores none of them.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieShutterMode;

@SuppressWarnings(value = {"unused"})
public final class MovieShutterModeList {
    @SuppressWarnings(value = {"unused"})
    public MovieShutterModeList(CameraMovieShutterMode[] modes) {
    }
}
