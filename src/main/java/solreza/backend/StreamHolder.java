/*
 * Holds one SetMovieExposureBiasCompensationTask reference, fixed at construction.
 */
package solreza.backend;

public final class StreamHolder {
    public final SetMovieExposureBiasCompensationTask stream;

    public StreamHolder(SetMovieExposureBiasCompensationTask task) {
        this.stream = task;
    }
}
