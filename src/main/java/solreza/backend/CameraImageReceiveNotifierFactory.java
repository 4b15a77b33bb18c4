/*
 * Dependency factory that returns a fresh CameraImageReceiveNotifier on each get call; the module
 * argument is not kept.
 */
package solreza.backend;

public final class CameraImageReceiveNotifierFactory
    implements dagger.internal.Factory
{
    public CameraImageReceiveNotifierFactory(DependencyModule dependencymodule)
    {
    }

    @Override
    public final Object get()
    {
        return new CameraImageReceiveNotifier();
    }
}
