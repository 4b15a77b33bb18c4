package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * Listener set guarded by the instance lock; duplicates are ignored because it is a HashSet.
 */
public class CallbackRegistry {

    private final Set listeners = new HashSet();

    public synchronized void addListener(PtpEventListener2 listener) {
        this.listeners.add(listener);
    }

    /**
     * Listeners run while the lock is held, so a callback that adds or removes a listener on this
     * registry from the same thread will fail the iteration.
     */
    public synchronized void notifyTimeout() {
        for (PtpEventListener2 notify : (Set<PtpEventListener2>) this.listeners) {
            notify.onTimeout();
        }
    }

    public synchronized void notifyDisconnect() {
        for (PtpEventListener2 notify : (Set<PtpEventListener2>) this.listeners) {
            notify.onDisconnect();
        }
    }

    public synchronized void removeListener(PtpEventListener2 listener) {
        this.listeners.remove(listener);
    }

    public synchronized void notifyReceive(PtpMessage2 response) {
        for (PtpEventListener2 notify : (Set<PtpEventListener2>) this.listeners) {
            notify.onReceive(response);
        }
    }
}
