/*
 * Dagger factory that builds a new ComponentBundle on each get call from a camera info holder, a
 * component holder and a component store.
 */
package solreza.backend;

public final class ComponentBundleProvider implements dagger.internal.Factory {
    private static final boolean $assertionsOff = true;
    public final CameraInfoProviderFactory cameraInfoProvider;
    public final ConfigBuilderHolder componentHolderProvider;
    public final ServiceHolder2 componentStoreProvider;

    public ComponentBundleProvider(DependencyModule t, CameraInfoProviderFactory a, ConfigBuilderHolder b, ServiceHolder2 c) {
        // The flag is constant true, so each nested condition holds, all three fields are assigned
        // and no AssertionError branch runs.
        if ($assertionsOff || a != null) {
            this.cameraInfoProvider = a;
            if ($assertionsOff || b != null) {
                this.componentHolderProvider = b;
                if ($assertionsOff || c != null) {
                    this.componentStoreProvider = c;
                } else {
                    throw new AssertionError();
                }
            } else {
                throw new AssertionError();
            }
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final Object get() {
        // Arguments go in the order camera info, component holder, component store; each source is
        // queried anew on every call.
        return new ComponentBundle((CameraInfoHolder) cameraInfoProvider.get(), (ComponentHolder) componentHolderProvider.get(), (ComponentStore) componentStoreProvider.get());
    }
}
