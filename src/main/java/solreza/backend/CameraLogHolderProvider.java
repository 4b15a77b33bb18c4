package solreza.backend;

/**
 * Creates a new CameraLogHolder on every get(). The module component is not used.
 */
public final class CameraLogHolderProvider implements Injection.InstanceProvider {

    public CameraLogHolderProvider(final ModuleComponent moduleComponent) {
    }

    @Override
    public final Object get() {
        return new CameraLogHolder();
    }
}
