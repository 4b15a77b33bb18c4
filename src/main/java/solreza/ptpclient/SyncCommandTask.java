/*
 * Sends one PtpObjectRequest, built from the configured code and the send and receive buffers,
 * over a BluetoothConnection and waits up to ten seconds for a PtpEvent. onReceive stores that
 * event's response code, data and body and marks success, and call returns the flag. The setters
 * must run before call, and because the latch counts down only once, each instance serves a single
 * call.
 */
package solreza.ptpclient;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SyncCommandTask implements PtpTask {
    private final static String TAG = "k";

    private final BluetoothConnection session;
    private final CountDownLatch latch = new CountDownLatch(1);

    private boolean success = false;
    /**
     * Defaults are code 0 and two 8-byte buffers, used unless setCode, setSendBuffer or
     * setRecvBuffer replace them.
     */
    private short code = 0;
    private byte[] sendBuffer = new byte[8];
    private byte[] recvBuffer = new byte[8];

    private short responseCode = 0;
    /**
     * Null until a PtpEvent arrives.
     */
    private byte[] responseData = null;
    private byte[] responseBody = null;


    @Override
    public void onDisconnect() {
        this.latch.countDown();
    }

    @Override
    public Boolean call() {
        BluetoothConnection session = this.session;
        SyncCommandTask task = this;
        session.runWithListener(task, new PtpSession.Task() {
            public void call() {
                List<byte[]> commands = getSession().getRequest().encode(new PtpObjectRequest(getCode(), getSendBuffer(), getRecvBuffer()));
                // With no encoded packets, nothing is sent and no wait takes place.
                if (commands.size() > 0) {
                    for (byte[] packet : commands) {
                        boolean result = getSession().sendData(packet);
                        // A failed send clears success, yet the remaining packets still go out
                        // before the wait.
                        if (!result) {
                            clearSuccess();
                        }
                    }
                    awaitFromTask();
                }
            }
        });
        synchronized (this) {
            return this.success;
        }
    }

    private BluetoothConnection getSession() {
        return this.session;
    }

    private byte[] getSendBuffer() {
        return this.sendBuffer;
    }

    private byte[] getRecvBuffer() {
        return this.recvBuffer;
    }

    private short getCode() {
        return this.code;
    }

    private void clearSuccess() {
        this.success = false;
    }

    private void awaitFromTask() {
        this.awaitLatch();
    }

    public synchronized byte[] getResponseBody() {
        return this.responseBody;
    }

    public synchronized byte[] getResponseData() {
        return this.responseData;
    }

    public synchronized short getResponseCode() {
        return this.responseCode;
    }

    private void awaitLatch() {
        boolean result;
        try {
            // Waits ten seconds; onReceive, onDisconnect and onTimeout all release the latch
            // early.
            result = latch.await(10 * 1000L, TimeUnit.MILLISECONDS);
            if (!result) {
                PtpLogger.error(TAG, "receive timeout error");
                this.success = false;
            }
        } catch (InterruptedException e) {
            this.success = false;
            PtpLogger.error(TAG, "await interrupt", e);
        }
    }

    public void setRecvBuffer(byte[] recvBuffer) {
        this.recvBuffer = recvBuffer;
    }

    public void setSendBuffer(byte[] sendBuffer) {
        this.sendBuffer = sendBuffer;
    }

    public void setCode(short code) {
        this.code = code;
    }

    public SyncCommandTask(BluetoothConnection session) {
        super();
        this.session = session;
    }


    @Override
    public void onReceive(PtpMessage2 message2) {
        // Other messages still release the latch but leave success unset.
        if (message2 instanceof PtpEvent) {
            PtpEvent responseEvent = (PtpEvent) message2;
            // These fields are written under the lock that the synchronized getters and call read
            // with.
            synchronized (this) {
                this.responseCode = responseEvent.getResponseCode();
                this.responseData = responseEvent.getResponseData();
                this.responseBody = responseEvent.getResponseBody();
                this.success = true;
            }
        }
        latch.countDown();
    }

    @Override
    public void onTimeout() {
        this.latch.countDown();

    }
}
