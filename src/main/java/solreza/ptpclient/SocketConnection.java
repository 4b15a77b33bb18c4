/*
 * Carries packets over a TCP socket: a receive thread runs receiveLoop, which reads an eight-byte
 * header and then the payload it announces, and hands each packet or timeout to a PacketListener.
 * Each stream read runs as a task on receiveExecutor and each write as a task on sendExecutor, so
 * sending and receiving run on separate threads. cancel() and close() stop a pending read through
 * the shared closing and disconnected flags, which the read task checks between its 100 ms socket
 * timeouts. The constructor connects at once; start3() must be called before anything is received.
 */
package solreza.ptpclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.SocketFactory;

public class SocketConnection {
    private final String host;
    /**
     * address and port are only stored; host appears only in log lines.
     */
    private final String address;
    private final int port;
    private final Socket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    private PacketListener listener = null;
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService receiveExecutor = Executors.newSingleThreadExecutor();
    /**
     * Chunk buffer for readBody; guarded by bufferLock so setBufferSize cannot swap it while a
     * chunk is being read into it.
     */
    private byte[] buffer;
    private final Object bufferLock = new Object();
    private final Thread receiveThread = new Thread() {
        @Override
        public void run() {
            receiveLoop();
        }
    };
    /**
     * closing is set by cancel(); disconnected is set only by close() and stays set, so every read
     * after close() ends as ERROR.
     */
    private boolean closing = false;
    private boolean disconnected = false;
    private static final String logTag = "w7";

    public interface PacketListener {
        void onPacket(ByteStreamBuffer packet);
        void onTimeout();
        void onDisconnect();
    }

    public enum ReadStatus {
        SUCCESS,
        ERROR,
        TIME_OUT,
        DISCONNECT
    }

    /**
     * Uses a 102400-byte chunk buffer; the other constructor takes the size.
     */
    public SocketConnection(SocketFactory socketFactory, String address, int port, String host) throws IOException {
        this.host = host;
        this.address = address;
        this.port = port;
        this.buffer = new byte[102400];
        this.socket = createSocket(socketFactory, address, port);
        try {
            this.inputStream = this.socket.getInputStream();
        } catch (IOException e) {
            PtpLogger.error(logTag, "getInputStream error", e);
            throw e;
        }
        try {
            this.outputStream = this.socket.getOutputStream();
        } catch (IOException e) {
            PtpLogger.error(logTag, "getOutputStream error", e);
            throw e;
        }
    }

    public SocketConnection(SocketFactory socketFactory, String address, int bufferSize, int port, String host) throws IOException {
        this.host = host;
        this.address = address;
        this.port = port;
        this.buffer = new byte[bufferSize];
        this.socket = createSocket(socketFactory, address, port);
        try {
            this.inputStream = this.socket.getInputStream();
        } catch (IOException e) {
            PtpLogger.error(logTag, "getInputStream error", e);
            throw e;
        }
        try {
            this.outputStream = this.socket.getOutputStream();
        } catch (IOException e) {
            PtpLogger.error(logTag, "getOutputStream error", e);
            throw e;
        }
    }

    /**
     * TCP_NODELAY sends small packets without delay; the connect attempt itself may take up to 30
     * s before failing with IOException.
     */
    public Socket createSocket(SocketFactory socketFactory, String address, int port) throws IOException {
        try {
            Socket newSocket = socketFactory.createSocket();
            newSocket.setTcpNoDelay(true);
            // Short read timeout so the receive task can check its flags between read attempts.
            newSocket.setSoTimeout(100);
            newSocket.connect(new InetSocketAddress(address, port), 30000);
            return newSocket;
        } catch (IOException e) {
            PtpLogger.error(logTag, "createSocket error", e);
            throw e;
        }
    }

    public void start3() {
        this.receiveThread.start();
    }

    private ReadStatus readHeader(ByteStreamBuffer byteStreamBuffer) {
        // Eight header bytes into the packet's header array, allowing 180 s.
        return readInto(byteStreamBuffer.getHeader(), 8, 180000L);
    }

    /**
     * One ByteStreamBuffer is reset and reused for every packet, so its contents change after
     * onPacket returns. TIME_OUT keeps the loop going and is reported through onTimeout; ERROR or
     * DISCONNECT ends it with no callback for that read, followed by a single onDisconnect.
     */
    private void receiveLoop() {
        ReadStatus status;
        boolean running = true;
        ByteStreamBuffer byteStreamBuffer = new ByteStreamBuffer();
        do {
            byteStreamBuffer.reset();
            status = receivePacket(byteStreamBuffer);
            switch (status) {
                case TIME_OUT:
                case SUCCESS:
                    break;
                default:
                    running = false;
                    break;
            }
            if (running && this.listener != null && status == ReadStatus.SUCCESS) {
                this.listener.onPacket(byteStreamBuffer);
            } else if (running && this.listener != null && status == ReadStatus.TIME_OUT) {
                this.listener.onTimeout();
            }
        } while (running);
        if (this.listener != null) {
            this.listener.onDisconnect();
        }
    }

    private ReadStatus receivePacket(ByteStreamBuffer byteStreamBuffer) {
        ReadStatus readHeader = readHeader(byteStreamBuffer);
        if (readHeader != ReadStatus.SUCCESS) {
            return readHeader;
        }
        PtpLogger.dump(logTag, "<" + this.host + "> receive header ", byteStreamBuffer.getHeader());
        ReadStatus readBody = readBody(byteStreamBuffer);
        if (readBody != ReadStatus.SUCCESS) {
            return readBody;
        }
        return ReadStatus.SUCCESS;
    }

    /**
     * Reads the announced payload in chunks no larger than the current buffer, appending each to
     * the packet; with the default 102400-byte buffer a 250000-byte payload arrives as 102400,
     * 102400 and 45200. A failing chunk returns its status with the packet partly filled.
     */
    private ReadStatus readBody(ByteStreamBuffer byteStreamBuffer) {
        int payloadLength = byteStreamBuffer.getPayloadLength();
        if (payloadLength == 0) {
            return ReadStatus.SUCCESS;
        }
        while (payloadLength > 0) {
            // The lock is held per chunk, so a buffer size change takes effect from the next
            // chunk.
            synchronized (this.bufferLock) {
                int i = payloadLength < this.buffer.length ? payloadLength : this.buffer.length;
                ReadStatus readInto = readInto(this.buffer, i, 180000L);
                if (readInto != ReadStatus.SUCCESS) {
                    return readInto;
                }
                byteStreamBuffer.appendBytes(this.buffer, 0, i);
                payloadLength -= i;
            }
        }
        return ReadStatus.SUCCESS;
    }

    /**
     * The task reads with a short socket timeout and checks the flags between attempts, so cancel()
     * or close() can make it return. Either flag turns into an ExecutionException, which is reported
     * as ERROR. The task itself gives up after timeoutMs, so no read is left running behind.
     */
    private ReadStatus readInto(final byte[] target, final int length, final long timeoutMs) {
        // offset counts bytes already in target; each pass submits a new task that reads into the
        // rest, at most length minus offset bytes.
        int available;
        int offset = 0;
        while (true) {
            try {
                final int start = offset;
                // The deadline restarts for each task, so timeoutMs limits the wait for each piece
                // of data, not for the whole read.
                final long deadline = System.currentTimeMillis() + timeoutMs;
                Future<Integer> future = this.receiveExecutor.submit(new Callable<Integer>() {
                    @Override
                    public Integer call() throws IOException, ExecutionException {
                        // Read until data or the end of the stream arrives, the time is over, or the
                        // connection is cancelled or closed; 0 means the time is over.
                        while (true) {
                            if (closing || disconnected) {
                                break;
                            }
                            try {
                                return Integer.valueOf(inputStream.read(target, start, length - start));
                            } catch (SocketTimeoutException e) {
                                if (System.currentTimeMillis() >= deadline) {
                                    return Integer.valueOf(0);
                                }
                            }
                        }
                        // Clearing closing here lets a single cancel() abort only this read; later
                        // reads start normally.
                        closing = false;
                        throw new ExecutionException(new Throwable("socket is maybe disconnected."));
                    }
                });
                // get() has no timeout of its own; the task's deadline and flag checks are what
                // end the wait.
                available = future.get().intValue();
                // A zero count is routed into the TimeoutException handler so it is reported as
                // TIME_OUT.
                if (available == 0) {
                    throw new TimeoutException();
                }
                if (available < 0) {
                    PtpLogger.info(logTag, "disconnect from server");
                    return ReadStatus.DISCONNECT;
                }
                offset += available;
            } catch (TimeoutException e) {
                PtpLogger.error(logTag, "inputStream read timeout error", e);
                return ReadStatus.TIME_OUT;
            } catch (Exception e) {
                PtpLogger.error(logTag, "inputStream read error", e);
                return ReadStatus.ERROR;
            }
            if (offset >= length) {
                return ReadStatus.SUCCESS;
            }
        }
    }

    /**
     * Takes effect at the task's next flag check, at most about 100 ms later when no data is
     * arriving, since each read blocks only for the socket timeout.
     */
    public void cancel() {
        this.closing = true;
    }

    /**
     * Closing the socket makes a blocked read fail, and setting disconnected stops a read task at
     * its next check, so a running receive loop ends with ERROR and then onDisconnect.
     */
    public void close() {
        try {
            this.inputStream.close();
        } catch (IOException e) {
            PtpLogger.error(logTag, "inputStream close error", e);
        }
        try {
            this.outputStream.close();
        } catch (IOException e) {
            PtpLogger.error(logTag, "outputStream close error", e);
        }
        if (this.socket.isConnected()) {
            try {
                this.socket.close();
            } catch (IOException e) {
                PtpLogger.error(logTag, "socket close error", e);
            }
        }
        // Tasks that had not started are run on their own threads instead of being dropped.
        for (final Runnable runnable : this.sendExecutor.shutdownNow()) {
            new Thread(runnable).start();
        }
        this.disconnected = true;
        for (final Runnable runnable2 : this.receiveExecutor.shutdownNow()) {
            new Thread(runnable2).start();
        }
    }

    /**
     * Runs the write on sendExecutor and waits up to 180 s; returns false on that timeout or on
     * any failure of the write, including a rejected submit after close().
     */
    public boolean send(final byte[] data) {
        PtpLogger.dump(logTag, "<" + this.host + "> send           ", data);
        try {
            this.sendExecutor.submit(new Callable<Object>() {
                @Override
                public Object call() throws IOException {
                    outputStream.write(data);
                    return null;
                }
            }).get(180000L, TimeUnit.MILLISECONDS);
            return true;
        } catch (TimeoutException e) {
            PtpLogger.error(logTag, "outputStream timeout error", e);
            return false;
        } catch (Exception e) {
            PtpLogger.error(logTag, "outputStream write error", e);
            return false;
        }
    }

    public void setListener(PacketListener packetListener) {
        this.listener = packetListener;
    }

    /**
     * Waits for any chunk being read in readBody to finish before replacing the buffer; the header
     * read does not use it.
     */
    public void setBufferSize(int size) {
        synchronized (this.bufferLock) {
            this.buffer = new byte[size];
        }
    }
}
