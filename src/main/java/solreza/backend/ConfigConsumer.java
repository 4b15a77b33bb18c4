/*
 * Takes an ErrorStateHolder in its constructor, but stores and does nothing.
 */
package solreza.backend;

public final class ConfigConsumer {
    public ConfigConsumer(ErrorStateHolder errorStateHolder) {
    }
}
