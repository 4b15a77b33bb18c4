/*
 * Holds session listeners and fans timeout, disconnect and receive notifications out to each of
 * them, all under one lock.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class CallbackRegistry {

    /**
     * Adding the same listener twice keeps one entry, and notification order is unspecified.
     */
    private final Set listeners = new HashSet();

    public synchronized void addListener(PtpSessionListener listener) {
        this.listeners.add(listener);
    }

    public synchronized void notifyTimeout() {
        // A listener must not add or remove listeners from within a callback, because the lock is
        // reentrant and the set is mid-iteration.
        for (PtpSessionListener notify : (Set<PtpSessionListener>) this.listeners) {
            notify.onTimeout();
        }
    }

    public synchronized void notifyDisconnect() {
        for (PtpSessionListener notify : (Set<PtpSessionListener>) this.listeners) {
            notify.onDisconnect();
        }
    }

    public synchronized void removeListener(PtpSessionListener listener) {
        this.listeners.remove(listener);
    }

    public synchronized void notifyReceive(PtpMessage2 response) {
        for (PtpSessionListener notify : (Set<PtpSessionListener>) this.listeners) {
            notify.onReceive(response);
        }
    }
}
