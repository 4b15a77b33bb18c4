/*
 * Checks that a connected device still answers. call sends a no-op request over the IP connection
 * with itself registered as listener, then waits up to ten seconds on a one-shot latch. Any
 * received message or a disconnect releases the latch, but only an EmptyMessage reply makes the
 * result true. A send failure or a missed deadline closes or disconnects the event side and leaves
 * the result false. The latch is never reset, so each instance serves one probe.
 */
package solreza.ptpclient;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 端末との生存状態を確認する。
 *
 */
public class ProbeWaiter implements PtpTask {

    /** ロギング用文字列 */
    private static final String logTag = "x9";

    private static final Long timeoutMillis = Long.valueOf(10000);

    private final IpConnection connection;

    private final CountDownLatch latch = new CountDownLatch(1);

    private boolean probeSucceeded = false;

    public static String getTag() {
        return logTag;
    }

    public ProbeWaiter(final IpConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onReceive(final PtpMessage2 message) {

        // Any other message type still releases the waiter, so call returns false without waiting
        // out the full timeout.
        if (message instanceof EmptyMessage) {
            synchronized (ProbeWaiter.this) {
                this.probeSucceeded = true;
            }
        }

        this.latch.countDown();

    }

    @Override
    public void onDisconnect() {
        this.latch.countDown();
    }

    @Override
    public void onTimeout() {
        // タイムアウトはawaitLatchで判定するため不使用
    }

    @Override
    public Boolean call() {

        this.connection.runWithListener(this, new PtpSession.Task() {

            @Override
            public void call() {

                final PtpRequestEncoder request = connection.getRequest();
                final List<byte[]> messages = request.encode(new NoOpAction());

                // If the encoder yields no messages, both sending and waiting are skipped, so call
                // returns the initial false.
                if (messages.size() > 0) {

                    for (final byte[] requestBytes : messages) {

                        final boolean result = connection.handleData(requestBytes);

                        // 送信に失敗した場合は切断する
                        if (!result) {

                            PtpLogger.warn(getTag(), "ProbeCommand send error.");

                            connection.closeEventSocket();
                            probeSucceeded = false;
                            return;
                        }

                    }

                    awaitLatch();

                }

            }

        });

        synchronized (this) {
            return this.probeSucceeded;
        }

    }

    private void awaitLatch() {

        try {

            // Example: with no reply within 10000 ms, await returns false, the event connection is
            // disconnected and the probe fails. An interrupt while waiting lands in the catch
            // below with the same false result.
            if (!this.latch.await(ProbeWaiter.timeoutMillis, TimeUnit.MILLISECONDS)) {

                PtpLogger.info(logTag, "receive timeout error");

                // 応答が無い場合は切断する
                connection.disconnectEvent();

                this.probeSucceeded = false;
            }

        } catch (final Exception e) {

            // 待機中に例外が発生した場合
            PtpLogger.error(logTag, "await interrupt", e);

            this.probeSucceeded = false;

        }

    }

}
