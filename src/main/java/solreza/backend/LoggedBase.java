/*
 * Abstract base whose single static logger is tagged LoggedBase, even for subclasses.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public abstract class LoggedBase {
    public static final BackendLogger logger = new BackendLogger(LoggedBase.class);
}
