/*
 * Dagger factory whose get builds a new CameraLogHolder on every call.
 */
package solreza.backend;

public final class CameraLogHolderProvider implements dagger.internal.Factory {

    public CameraLogHolderProvider(final DependencyModule moduleComponent) {
    }

    @Override
    public final Object get() {
        return new CameraLogHolder();
    }
}
