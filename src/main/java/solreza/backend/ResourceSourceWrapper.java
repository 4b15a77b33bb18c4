/*
 * Exposes a ConnectionManagementThread, fixed at construction, through the ConnectionMarker2
 * interface type.
 */
package solreza.backend;

public final class ResourceSourceWrapper implements ConnectionMarker2 {

    public final ConnectionManagementThread resourceSource;

    public ResourceSourceWrapper(ConnectionManagementThread resourceSource)
    {
        this.resourceSource = resourceSource;
    }
}
