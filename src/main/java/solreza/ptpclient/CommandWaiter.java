/*
 * Sends the session's encoded request and waits for a reply, a disconnect or the timeout,
 * returning whether a message other than IntEvent was received. call() registers this object as
 * listener through runWithListener, writes each encoded chunk with handleData, then waits on a
 * latch that onReceive and onDisconnect release. onReceive sets the received flag under the
 * instance lock, and call() reads it under that same lock.
 */
package solreza.ptpclient;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CommandWaiter implements PtpTask {
    private static final String TAG = "m7";
    private final IpConnection session;
    private int retries = 0;
    /**
     * Count of one and never recreated, so only the first release on an instance ends a wait;
     * later waits return at once.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private boolean received = false;
    private long timeoutMillis = Long.MAX_VALUE;

    public CommandWaiter(IpConnection session) {
        this.session = session;
    }

    @Override
    public Boolean call() {
        session.runWithListener(this, new PtpSession.Task() {
            @Override
            public void call() {
                List fromRequest = session.getRequest().encode(new IntValue(retries));
                // An empty encoding skips the wait, so call() returns the flag as it stands, false
                // unless a message has already arrived.
                if (fromRequest.size() > 0) {
                    for (byte[] raw : (List<byte[]>) fromRequest) {
                        session.handleData(raw);
                    }
                    try {
                        // On timeout await returns false and the result is forced to false; an
                        // interrupt is only logged and leaves the flag unchanged.
                        if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                            PtpLogger.warn(TAG, "await timeout");
                            received = false;
                        }
                    } catch (InterruptedException e) {
                        PtpLogger.error(TAG, "await interrupt", e);
                    }
                }
            }
        });
        synchronized (this) {
            return received;
        }
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onDisconnect() {
        latch.countDown();
    }

    @Override
    public void onReceive(PtpMessage2 message) {
        // IntEvent messages still release the latch but do not count as a reply.
        if (!(message instanceof IntEvent)) {
            synchronized (this) {
                received = true;
            }
        }
        latch.countDown();
    }

    public static IpConnection getSession(CommandWaiter waiter) {
        return waiter.session;
    }

    public static int getRetries(CommandWaiter waiter) {
        return waiter.retries;
    }

    public static CountDownLatch getLatch(CommandWaiter waiter) {
        return waiter.latch;
    }

    public static long getTimeout(CommandWaiter waiter) {
        return waiter.timeoutMillis;
    }

    public static void clearReceived(CommandWaiter waiter) {
        waiter.received = false;
    }

    public void setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public static String getTag() {
        return TAG;
    }
}
