/*
 * Base for a camera link: subclasses supply the request encoder, the raw send, local handling of
 * bytes and disconnect, while this class keeps the connected flag, the session id, the transaction
 * counter and the listener registry. PtpTransaction sends through sendData and waits for the
 * listener callbacks that runWithListener keeps registered during its exchange.
 */
package solreza.ptpclient;

/**
 * One PTP link to a camera (IP or Bluetooth): sends encoded packets, hands received messages to
 * its listeners and numbers the transactions.
 */
public abstract class PtpSession {

    public interface Task {
        void call();
    }

    private final CallbackRegistry listeners = new CallbackRegistry();
    /**
     * A lock separate from the instance monitor, so the synchronized accessors do not wait behind
     * a running exchange.
     */
    private final Object transactionLock = new Object();
    private boolean connected = false;
    private int transactionId = 0;
    private int sessionId = 0;

    public abstract PtpRequestEncoder getRequest();

    public abstract boolean sendData(byte[] data);

    public abstract boolean handleData(byte[] data);

    public abstract void disconnect();

    public synchronized boolean isConnected() {
        return this.connected;
    }

    protected synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    protected CallbackRegistry getListeners() {
        return this.listeners;
    }

    public void addListener(PtpSessionListener listener) {
        this.listeners.addListener(listener);
    }

    public void removeListener(PtpSessionListener listener) {
        this.listeners.removeListener(listener);
    }

    public synchronized int getSessionId() {
        return this.sessionId;
    }

    public synchronized void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public synchronized int nextTransactionId() {
        // Pre-increment: the first call returns 1, and 0 comes back only after the int counter has
        // wrapped through the negatives.
        this.transactionId++;
        return this.transactionId;
    }

    /**
     * Runs one exchange at a time, with the listener registered only while it runs.
     */
    public void runWithListener(PtpSessionListener listener, Task task) {
        synchronized (this.transactionLock) {
            addListener(listener);
            try {
                task.call();
            } finally {
                // Runs even when the task throws, so a failed exchange leaves no listener
                // registered.
                removeListener(listener);
            }
        }
    }
}
