/*
 * Keeps one GetMovieExposureBiasCompensationTask reference, set in the constructor and exposed as
 * a final field.
 */
package solreza.backend;

/** Holds a {@link GetMovieExposureBiasCompensationTask}. */
public final class ProviderHolder3 {

    public final GetMovieExposureBiasCompensationTask dataSource;

    public ProviderHolder3(final GetMovieExposureBiasCompensationTask dataSource) {
        this.dataSource = dataSource;
    }
}
