package solreza.backend;

/**
 * Holds the credential store and NIS context together for one session.
 */
public final class CameraSessionContext {
    public final ClmCredentialStore connection;

    public final NisContext settings;

    public CameraSessionContext(final ClmCredentialStore connection, final NisContext settings) {
        this.connection = connection;
        this.settings = settings;
    }
}
