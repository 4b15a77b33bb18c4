/*
 * Holds two components passed in at construction, and creates one BackendLogger for the class when
 * it loads.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendLoggedComponent implements ClmSignInComponent {
    public final CallbackMarker2 primaryComponent;
    public final TimeoutConfigFactory secondaryComponent;

    static {
        // Runs once, when the class is initialized; the logger instance is not kept.
        new BackendLogger(BackendLoggedComponent.class);
    }

    public BackendLoggedComponent(CallbackMarker2 callbackMarker2, TimeoutConfigFactory timeoutConfigFactory) {
        this.primaryComponent = callbackMarker2;
        this.secondaryComponent = timeoutConfigFactory;
    }
}
