/*
 * Dagger factory whose get() builds a new BackendLoggerHolder3 on every call. The constructor
 * argument is not kept.
 */
package solreza.backend;

import dagger.internal.Factory;

public final class LoggerFactory implements Factory {
    public LoggerFactory(DependencyModule2 dependencyModule) {
    }

    @Override
    public Object get() {
        return new BackendLoggerHolder3();
    }
}
