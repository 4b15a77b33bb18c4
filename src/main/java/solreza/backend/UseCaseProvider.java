/*
 * Dagger factory that builds a new AutoCollaborationSettings3 on each get(), passing it the
 * StateMarker obtained from the injected provider. The module argument is not kept, and because
 * assertionsOff is true the null assert never fires.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UseCaseProvider implements Factory {
    private static final boolean assertionsOff = true;
    public final Provider serviceProvider;

    public UseCaseProvider(DependencyModule dependencyModule, Provider serviceProvider0) {
        assert(assertionsOff || serviceProvider0 != null);
        this.serviceProvider = serviceProvider0;
    }

    @Override
    public final Object get() {
        StateMarker stateMarker = ((StateMarker) serviceProvider.get());
        return new AutoCollaborationSettings3(stateMarker);
    }
}
