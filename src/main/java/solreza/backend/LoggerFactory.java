package solreza.backend;

public final class LoggerFactory implements ProviderApi.Provider {
    /**
     * The module argument is not used.
     */
    public LoggerFactory(DependencyModule2 dependencyModule) {
    }

    @Override
    public Object get() {
        // Returns a new instance on every call.
        return new BackendLoggerHolder3();
    }
}
