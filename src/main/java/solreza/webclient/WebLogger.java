package solreza.webclient;

/**
 * Logger with the "WEB" label.
 */
public class WebLogger extends TaggedLogger {
    /**
     * Level 0 is below every Log priority, so no method of this logger writes anything.
     */
    public WebLogger(final Class clazz) {
        // Level 0 keeps every output switched off.
        super(clazz, 0, "WEB");
    }
}
