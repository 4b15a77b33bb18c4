/*
 * Holds shared connection state as public fields: an active flag starting false, a dedicated lock
 * object, and an untyped set of entries.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.HashSet;

public final class ConnectionStateHolder implements BackendCallback {
	public static final BackendLogger logger = new BackendLogger(ConnectionStateHolder.class);
	public boolean active = false;
	public final Object lock = new Object();
	public final HashSet entries = new HashSet();

	public ConnectionStateHolder() {
	}
}
