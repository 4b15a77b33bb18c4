/*
 * Dagger factory whose get() builds a new login implementation instance on every call.
 */
package solreza.backend;

public final class JfProviderFactory implements dagger.internal.Factory {
    public JfProviderFactory(ModuleComponent moduleComponent) {
    }

    @Override
    public final Object get() {
        return new NikonLoginImpl();
    }
}
