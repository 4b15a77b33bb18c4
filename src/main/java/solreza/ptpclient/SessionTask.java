/*
 * Sends a SessionRegistration built from the session ID, file name and chunk size over an
 * IpConnection, then waits on a one-shot latch for a reply or a disconnect. onReceive copies
 * progress and result fields from an ObjectInfoResult and marks success, and call returns that
 * flag. The setters must run before call, and because the latch counts down only once, each
 * instance serves a single call.
 */
package solreza.ptpclient;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SessionTask implements PtpTask {
    private final static String TAG = "l7";
    /**
     * Defaults to the largest long, so without setTimeout the wait ends only on a reply or a
     * disconnect.
     */
    private long timeoutMs = Long.MAX_VALUE;
    private final IpConnection session;
    /**
     * A fresh random ID, unless setSessionId replaces it.
     */
    private UUID sessionId = UUID.randomUUID();
    private String fileName = "";
    /**
     * The chunk size sent in the registration; no setter changes it.
     */
    private int chunkSize = 65536;

    private int progress = 0;
    private UUID resultId = null;
    private String resultName = "";
    private int resultSize = 0;
    private final CountDownLatch latch = new CountDownLatch(1);

    private boolean success = false;

    public void setTimeout(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSessionId(UUID sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void onDisconnect() {
        this.latch.countDown();
    }

    @Override
    public Boolean call() {
        IpConnection session = this.session;
        SessionTask task = this;
        session.runWithListener(task, new PtpSession.Task() {
            public void call() {
                List<byte[]> commands = getSession().getRequest().encode(new SessionRegistration(getSessionId(), getFileName(), getChunkSize()));
                // When encoding yields no packets, nothing is sent and nothing is awaited.
                if (commands.size() > 0) {
                    for (byte[] packet : commands) {
                        boolean result = getSession().sendData(packet);
                        // A failed send clears success, but the loop still sends the remaining
                        // packets and then waits.
                        if (!result) {
                            clearSuccess();
                        }
                    }
                    try {
                        // Released by onReceive or onDisconnect; onTimeout does not release it.
                        if (!getLatch().await(getTimeout(), TimeUnit.MILLISECONDS)) {
                            PtpLogger.warn(getTag(), "await timeout");
                            clearSuccess();
                        }
                    } catch (InterruptedException e) {
                        // Interruption is only logged; success keeps whatever value it already
                        // has.
                        PtpLogger.error(getTag(), "await interrupt", e);
                    }
                }
            }
        });
        // Reads the flag under the same lock that onReceive writes it with.
        synchronized (this) {
            return this.success;
        }
    }

    private String getTag() {
        return TAG;
    }

    private long getTimeout() {
        return this.timeoutMs;
    }

    private UUID getSessionId() {
        return sessionId;
    }

    private String getFileName() {
        return this.fileName;
    }

    private int getChunkSize() {
        return this.chunkSize;
    }

    private CountDownLatch getLatch() {
        return this.latch;
    }

    private void clearSuccess() {
        this.success = false;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public SessionTask(IpConnection session) {
        super();
        this.session = session;
    }

    private IpConnection getSession() {
        return this.session;
    }

    @Override
    public void onReceive(PtpMessage2 message2) {
        // Other message types still release the latch but leave success unchanged.
        if (message2 instanceof ObjectInfoResult) {
            ObjectInfoResult res = (ObjectInfoResult) message2;
            synchronized (this) {
                this.success = true;
                this.progress = res.getProgress();
                this.resultId = res.getResultId();
                this.resultName = res.getResultName();
                this.resultSize = res.getResultSize();
            }
        }
        latch.countDown();
    }

    @Override
    public void onTimeout() {
    }
}
