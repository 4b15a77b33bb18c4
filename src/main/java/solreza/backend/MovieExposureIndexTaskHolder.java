/*
 * Keeps one GetSupportedMovieExposureIndexTask reference, assigned once in the constructor and
 * exposed as a public final field.
 */
package solreza.backend;

public final class MovieExposureIndexTaskHolder {
    public final GetSupportedMovieExposureIndexTask delegate;

    public MovieExposureIndexTaskHolder(GetSupportedMovieExposureIndexTask getSupportedMovieExposureIndexTask) {
        this.delegate = getSupportedMovieExposureIndexTask;
    }
}
