/*
 * Dagger factory that returns a new ConstantsHolder on each get(); the module argument is not
 * kept.
 */
package solreza.backend;

import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory {
    public DefaultInstanceFactory(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new ConstantsHolder();
    }
}
