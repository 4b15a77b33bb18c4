/*
 * Factory whose get builds a new value on each call by passing a static field and a freshly
 * created observer object through static calls.
 */
package solreza.backend;

public final class ObservableProviderFactory implements dagger.internal.Factory {
    public final DependencyModule module;

    public ObservableProviderFactory(DependencyModule observableModule) {
        this.module = observableModule;
    }

    @Override
    public final Object get() {
        r4.b_2 source = k4.G_2.b;
        k4.k0_2 observer = new k4.k0_2(null);
        return k4.x_2.a(R3.f_2.a_2.a(source, observer));
    }
}
