/*
 * Carries PTP-style packets over a Bluetooth RFCOMM socket and pushes each received packet to a
 * ConnectionListener from a dedicated reader thread. The constructor picks or opens the socket and
 * its streams; start() then runs readLoop, which alternates readHeader and readBody, both built on
 * readFully. readFully hands the blocking stream read to a single-thread executor so each wait can
 * time out, and keeps leftover bytes and an unfinished read in fields shared across calls. Reads
 * happen only on the reader thread, while send writes directly on the caller's thread.
 */
package solreza.ptpclient;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BluetoothPtpClient {
    /**
     * Outcome of one read step: readLoop keeps running after TIME_OUT and stops on ERROR or
     * DISCONNECT.
     */
    public enum ReadResult {
        SUCCESS,
        ERROR,
        TIME_OUT,
        DISCONNECT
    }
    private final BluetoothSocket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    private final Thread readThread;

    private final ExecutorService executor;
    /**
     * Scratch space for readBody only; its 1024-byte size caps each body chunk.
     */
    private final byte[] readBuffer;
    private static final int BUFFER_SIZE = 1024;
    private static final int READ_TIMEOUT_MS = 30000;
    private ConnectionListener listener;
    private static final String logTag = "v";
    /**
     * Read task still in flight; kept across a timeout so the next readFully waits on the same
     * read instead of starting a second one on the stream.
     */
    private Future<Integer> pendingRead;
    /**
     * Bytes from the last stream read that have not yet been handed out, starting at pendingOffset
     * with pendingLength bytes left.
     */
    private final byte[] pendingBuffer = new byte[BUFFER_SIZE];
    private int pendingOffset;
    private int pendingLength;
    public interface ConnectionListener {
        void onPacket(RawPtpPacket packet);
        void onTimeout();
        void onDisconnect();
    }
    /**
     * A given sock is used as is; otherwise a responder waits for device to connect to it, and an
     * initiator opens and connects an RFCOMM socket, closing it before rethrowing when connect
     * fails. Nothing is read until start() is called.
     */
    public BluetoothPtpClient(BluetoothDevice device, boolean isResponder, BluetoothSocket sock) throws IOException, IllegalAccessException, InvocationTargetException, TimeoutException {
        this.listener = null;
        this.readBuffer = new byte[BUFFER_SIZE];
        this.readThread = new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                readLoop();
            }
        };
        this.executor = Executors.newSingleThreadExecutor();

        BluetoothSocket bluetoothSocket;
        if (sock == null) {
            if (isResponder) {
                bluetoothSocket = listenForDevice(device);
            } else {
                bluetoothSocket = createRfcommSocket(device);
                try {
                    bluetoothSocket.connect();
                } catch (IOException e) {
                    PtpLogger.error(logTag, "rfcomm socket connect error", e);
                    try {
                        bluetoothSocket.close();
                    } catch (Exception ignored) {
                        PtpLogger.error(logTag, "unable to close()", ignored);
                    }
                    throw e;
                }
            }
        } else {
            bluetoothSocket = sock;
        }
        this.socket = bluetoothSocket;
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
     * Fills the header in two reads: two bytes at offset 0, after which isValidPacketId checks the
     * packet, then six more at offset 2, giving eight bytes. An unaccepted value is logged and the
     * next two bytes overwrite offset 0, so the stream is scanned two bytes at a time until an
     * accepted value appears.
     */
    private ReadResult readHeader(RawPtpPacket packet) {
        while (true) {
            ReadResult readFully = readFully(packet.getHeader(), 0, 2, READ_TIMEOUT_MS);
            if (readFully != ReadResult.SUCCESS) {
                return readFully;
            }
            if (isValidPacketId(packet)) {
                return readFully(packet.getHeader(), 2, 6, READ_TIMEOUT_MS);
            }
            PtpLogger.dump(logTag, "invalid PacketID", packet.getHeader());
        }
    }

    /**
     * One RawPtpPacket is reset and reused for every packet, so its contents change once onPacket
     * returns. A timeout in header or body is reported and the loop goes on with a fresh header;
     * ERROR or DISCONNECT ends it, and onDisconnect is sent once after the loop.
     */
    private void readLoop() {
        boolean flag = true;
        RawPtpPacket rawPtpPacket = new RawPtpPacket();
        while (flag) {
            rawPtpPacket.reset();
            ReadResult readHeader = readHeader(rawPtpPacket);
            ReadResult readResult = ReadResult.SUCCESS;
            if (readHeader == readResult) {
                PtpLogger.dump(logTag, "receive header ", rawPtpPacket.getHeader());
                ReadResult readBody = readBody(rawPtpPacket);
                if (readBody == readResult) {
                    notifyPacket(rawPtpPacket);
                } else if (readBody == ReadResult.TIME_OUT) {
                    PtpLogger.warn(logTag, "receive body timeout");
                    notifyTimeout();
                } else {
                    flag = false;
                }
            } else if (readHeader == ReadResult.TIME_OUT) {
                PtpLogger.warn(logTag, "receive header timeout");
                notifyTimeout();
            } else {
                flag = false;
            }
        }
        notifyDisconnect();
    }

    /**
     * Prefers the createInsecureRfcommSocket(int) method found by reflection, called with 1; only
     * when that method does not exist does it fall back to a service-record socket for a fixed
     * UUID. Failures of the reflective call itself are rethrown, not retried through the fallback.
     */
    public BluetoothSocket createRfcommSocket(BluetoothDevice device) throws IOException, IllegalAccessException, InvocationTargetException {
        try {
            Method declaredMethod = device.getClass().getMethod("createInsecureRfcommSocket", Integer.TYPE);
            try {
                return (BluetoothSocket) declaredMethod.invoke(device, 1);
            } catch (Exception e) {
                PtpLogger.error(logTag, "rfcomm socket method call error", e);
                throw e;
            }
        } catch (NoSuchMethodException e) {
            PtpLogger.error(logTag, "rfcomm socket reflection error", e);
            try {
                return device.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            } catch (IOException e1) {
                PtpLogger.error(logTag, "createInsecureRfcommSocketToServiceRecord call error", e1);
                throw e1;
            }
        }
    }

    /**
     * Opens a server socket and waits up to 30 s for a connection. A connection from another
     * address makes the loop listen again until 30 s have passed since the first attempt, then
     * TimeoutException; an accept that fails or times out closes the server socket and rethrows
     * its IOException.
     */
    public BluetoothSocket listenForDevice(BluetoothDevice device) throws IOException, TimeoutException {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            PtpLogger.info(logTag, "Cannot get BluetoothAdapter.");
            throw new IOException();
        }
        long currentTimeMillis = System.currentTimeMillis();
        BluetoothServerSocket bluetoothServerSocket;
        do {
            try {
                bluetoothServerSocket = defaultAdapter.listenUsingRfcommWithServiceRecord("SolreZa", UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                PtpLogger.info(logTag, "Servers Socket\u3092\u53d6\u5f97");
            } catch (IOException e) {
                PtpLogger.error(logTag, "Socket's listen() method failed", e);
                throw e;
            }
            BluetoothSocket accept;
            try {
                accept = bluetoothServerSocket.accept(READ_TIMEOUT_MS);
                PtpLogger.info(logTag, "Socket \u53d6\u5f97");
            } catch (IOException e) {
                PtpLogger.error(logTag, "Socket accept aborted or timeout", e);
                try {
                    bluetoothServerSocket.close();
                } catch (IOException ignored) {
                    PtpLogger.error(logTag, "unable to close()", ignored);
                }
                throw e;
            }
            // Only accept a connection coming from the expected device.
            if (accept != null && device.getAddress().equalsIgnoreCase(accept.getRemoteDevice().getAddress())) {
                bluetoothServerSocket.close();
                return accept;
            }
        } while (System.currentTimeMillis() - currentTimeMillis <= READ_TIMEOUT_MS);
        bluetoothServerSocket.close();
        throw new TimeoutException();
    }

    /**
     * Only these three container-type values pass; anything else sends readHeader back to scan the
     * next two bytes.
     */
    private boolean isValidPacketId(RawPtpPacket rawPtpPacket) {
        short containerType = rawPtpPacket.getContainerType();
        return containerType == -24159 || containerType == -23902 || containerType == -23131;
    }

    private void notifyTimeout() {
        if (this.listener != null) {
            this.listener.onTimeout();
        }
    }

    private void notifyDisconnect() {
        if (this.listener != null) {
            this.listener.onDisconnect();
        }
    }

    private void notifyPacket(RawPtpPacket rawPtpPacket) {
        if (this.listener != null) {
            this.listener.onPacket(rawPtpPacket);
        }
    }

    /**
     * Starts readLoop; call setListener first, since notifications while listener is null are
     * dropped.
     */
    public void start() {
        this.readThread.start();
    }

    /**
     * The value from getTransactionId is taken as the body length and read in chunks of at most
     * 1024 bytes, each appended to the packet; for 2500 the chunks are 1024, 1024 and 452. Zero
     * means no body; a failed chunk returns its result with the packet partly filled.
     */
    private ReadResult readBody(final RawPtpPacket rawPtpPacket) {
        int transactionId = rawPtpPacket.getTransactionId();
        if (transactionId == 0) {
            return ReadResult.SUCCESS;
        }
        while (transactionId > 0) {
            int i = transactionId < this.readBuffer.length ? transactionId : this.readBuffer.length;
            ReadResult readFully = readFully(this.readBuffer, 0, i, READ_TIMEOUT_MS);
            if (readFully != ReadResult.SUCCESS) {
                return readFully;
            }
            rawPtpPacket.write(this.readBuffer, 0, i);
            transactionId -= i;
        }
        return ReadResult.SUCCESS;
    }

    /**
     * Writes on the caller's thread with no timeout; returns false only when the stream throws
     * IOException.
     */
    public boolean send(byte[] data) {
        PtpLogger.dump(logTag, "send           ", data);
        try {
            this.outputStream.write(data);
            return true;
        } catch (IOException e) {
            PtpLogger.error(logTag, "outputStream write error", e);
            return false;
        }
    }

    public void setListener(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    /**
     * Copies length bytes into buffer at offset, drawing first from leftover pending bytes and
     * starting a new stream read only when none are left. Surplus bytes stay pending for the next
     * call: if a read returns 10 bytes and length is 2, two are copied and eight remain. timeoutMs
     * bounds each wait for one stream read, not the whole call.
     */
    private ReadResult readFully(final byte[] buffer, final int offset, final int length, final long timeoutMs) {
        int available;
        int total = 0;
        while (true) {
            try {
                if (this.pendingLength == 0) {
                    if (this.pendingRead == null) {
                        this.pendingRead = this.executor.submit(new Callable<Integer>() {
                            @Override
                            public Integer call() throws IOException {
                                return Integer.valueOf(inputStream.read(pendingBuffer, 0, pendingBuffer.length));
                            }
                        });
                    }
                    // On timeout pendingRead is left set, so the same read is awaited again later
                    // and its bytes are not lost.
                    available = this.pendingRead.get(timeoutMs, TimeUnit.MILLISECONDS).intValue();
                    this.pendingRead = null;
                    if (available < 0) {
                        PtpLogger.info(logTag, "disconnect from server");
                        return ReadResult.DISCONNECT;
                    }
                    this.pendingOffset = 0;
                    this.pendingLength = available;
                }
                // Copies no more than is pending or still needed, so a stream read bigger than
                // length never overruns the caller's buffer.
                int n = Math.min(this.pendingLength, length - total);
                System.arraycopy(this.pendingBuffer, this.pendingOffset, buffer, offset + total, n);
                this.pendingOffset += n;
                this.pendingLength -= n;
                total += n;
            } catch (InterruptedException | ExecutionException e) {
                PtpLogger.error(logTag, "inputStream read error", e);
                return ReadResult.ERROR;
            } catch (TimeoutException e) {
                PtpLogger.error(logTag, "inputStream read timeout error", e);
                return ReadResult.TIME_OUT;
            }
            if (total >= length) {
                return ReadResult.SUCCESS;
            }
        }
    }

    /**
     * Closes both streams and then the socket if it is still connected; each failure is logged and
     * does not stop the later steps.
     */
    public void close2() {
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
    }
}
