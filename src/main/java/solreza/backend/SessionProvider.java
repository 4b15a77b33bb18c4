/*
 * A factory whose get() returns a new CommonLogHolder on each call and ignores its module
 * argument.
 */
package solreza.backend;

import dagger.internal.Factory;

public final class SessionProvider implements Factory {
    public SessionProvider(DependencyModule2 dependencyModule2) {
    }

    @Override
    public final Object get() {
        return new CommonLogHolder();
    }
}
