/*
 * Holds a public enabled flag, true by default; loading the class also constructs a BackendLogger.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendEnabledFlagHolder implements ErrorObserver {
    public boolean enabled = true;

    static {
        new BackendLogger(BackendEnabledFlagHolder.class);
    }
}
