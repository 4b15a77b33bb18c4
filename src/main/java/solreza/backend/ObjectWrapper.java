package solreza.backend;

/**
 * Wraps a single RemoteShootingTask in a final field set at construction.
 */
public final class ObjectWrapper {
    public final RemoteShootingTask wrapped;

    public ObjectWrapper(RemoteShootingTask remoteShootingTask) {
        this.wrapped = remoteShootingTask;
    }
}
