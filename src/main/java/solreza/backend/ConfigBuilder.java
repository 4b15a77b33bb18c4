package solreza.backend;

import client.Client;

public abstract class ConfigBuilder {
    /**
     * Builds a client from the timeout builder; the factory argument is only checked for null.
     */
    public static Client build(TimeoutConfigFactory timeoutConfigFactory) {
        timeoutConfigFactory.getClass();
        Client.Builder builder = TimeoutConfigFactory.createTimeoutConfig();
        builder.getClass();
        return new Client(builder);
    }
}
