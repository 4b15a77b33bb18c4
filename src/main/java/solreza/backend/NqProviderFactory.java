/*
 * Dagger factory whose get() builds a new camera queries instance on every call.
 */
package solreza.backend;

public final class NqProviderFactory implements dagger.internal.Factory {
    public NqProviderFactory(ModuleComponent moduleComponent) {
    }

    @Override
    public final Object get() {
        return new NpnsCameraQueries();
    }
}
