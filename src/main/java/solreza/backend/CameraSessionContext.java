/*
 * Immutable pair of a ClmCredentialStore and a CameraSessionSource, both fixed at construction and
 * exposed as public final fields.
 */
package solreza.backend;

public final class CameraSessionContext {
    public final ClmCredentialStore connection;

    public final CameraSessionSource settings;

    public CameraSessionContext(final ClmCredentialStore connection, final CameraSessionSource settings) {
        this.connection = connection;
        this.settings = settings;
    }
}
