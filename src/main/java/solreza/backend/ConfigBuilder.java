/*
 * Builds an OkHttpClient from the builder that TimeoutConfigFactory.createTimeoutConfig returns.
 */
package solreza.backend;

import okhttp3.OkHttpClient;

public abstract class ConfigBuilder {
    public static OkHttpClient build(TimeoutConfigFactory timeoutConfigFactory) {
        // Throws NullPointerException when no factory is passed in.
        timeoutConfigFactory.getClass();
        OkHttpClient.Builder builder = TimeoutConfigFactory.createTimeoutConfig();
        builder.getClass();
        return builder.build();
    }
}
