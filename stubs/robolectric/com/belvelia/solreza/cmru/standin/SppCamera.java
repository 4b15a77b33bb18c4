/*
 * Stand-in for the camera (a device that can't be had here): its PTP over Bluetooth SPP side, written from what the
 * program sends and parses (NkLSPPConnection, NkLSPPonBTConnection, NkLSPPPacket, NkLSPPAuthPacket). It is a bridge:
 * the PTP operations themselves are answered by the PTP/IP stand-in (stubs/camera/PtpIpCamera.java, its card and
 * its operations), which this class reaches over a command connection of its own.
 *
 * The program's RFCOMM socket (BluetoothDevice.createInsecureRfcommSocket, hidden API the program calls by
 * reflection) comes from the Rfcomm shadow below: a Robolectric BluetoothSocket whose streams (the Air shadow) are
 * the air: pipes any thread may use, as the program reads on one thread and then on another.
 * On it the camera answers the authentication (stage 1: client nonce, client ID -> stage 2: camera nonce, device ID;
 * stage 3: client nonce, response -> stage 4 if the response is the LsSec stand-in's (the first 8 bytes of SHA-256
 * of camera nonce, client nonce, device ID), else stage 0), then takes SPP packets (ID 0xA5A5, logical channel 1,
 * type 0 continuing / 1 last), joins each PTP container (command, or data the program sends), relays the operation
 * to the PTP/IP stand-in and sends back its data and response containers in packets of at most 1024 payload bytes.
 * Events reach the program as it polls them (GetEvent / GetEventEx), as over PTP/IP.
 *
 * A Robolectric test runs with @Config(shadows = {SppCamera.Rfcomm.class, SppCamera.Air.class}) and starts it with
 *     StandIns.camera("127.0.0.2");                   // a PTP/IP camera of its own
 *     SppCamera camera = new SppCamera("127.0.0.2").start();
 * and shoot() releases the shutter: the card gets a new image, which the camera lists for transfer to the phone.
 */
package com.belvelia.solreza.cmru.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Set;

/**
 * Each created RFCOMM socket gets a daemon thread running serve for the camera that start put in
 * the static field on, so stop only keeps later sockets from reaching it. serve opens its own
 * PTP/IP session with open, which sends an Init Command Request and waits for the Ack, then reads
 * 8-byte headers in a loop. Authentication headers are answered at once, command containers of the
 * three ops in DATA_OUT are followed by a data container, and each response is rebuilt with the
 * SPP transaction ID. dropAfter counts data-phase bytes over one link, since serve resets sent;
 * once a container would cross it, a truncated non-last packet goes out and both pipes close.
 */
public class SppCamera {
    private static final Set<Integer> DATA_OUT = Set.of(0x1016, 0x9505, 0x9523);
    private static final int MAX = 1024;
    private static volatile SppCamera on;

    private final byte[] deviceId = {0, 0, 2, 0, 0, 0, 0, 1};
    /** > 0: the camera drops the link once it has sent this many bytes of image data. */
    public volatile int dropAfter;
    private final String address;
    private int sent;

    public SppCamera(String address) {
        this.address = address;
    }

    public SppCamera start() {
        on = this;
        return this;
    }

    public void stop() {
        on = null;
    }

    /** Releases the shutter (on a PTP/IP session of its own): the card gets a new image. */
    public void shoot() throws IOException {
        try (Socket ptp = open()) {
            DataInputStream in = new DataInputStream(ptp.getInputStream());
            operate(in, ptp.getOutputStream(), 0x1002, 1, new int[] {1}, null, null);
            operate(in, ptp.getOutputStream(), 0x9207, 2, new int[] {-1}, null, null);
        }
    }

    /** The program's RFCOMM socket to the camera. */
    @Implements(BluetoothDevice.class)
    public static class Rfcomm extends ShadowBluetoothDevice {
        @Implementation
        protected BluetoothSocket createInsecureRfcommSocket(int channel) throws IOException {
            // The channel argument is ignored, so every channel reaches the started camera; with
            // none started, creating the socket throws IOException.
            SppCamera camera = on;
            if (camera == null) {
                throw new IOException("no camera in range");
            }
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            Air air = Shadow.extract(socket);
            // Unlike a real socket, which reaches the device only on connect(), this camera starts
            // serving as soon as the socket is created.
            Thread thread = new Thread(() -> camera.serve(air.toCamera, air.toProgram.in), "SppCamera");
            thread.setDaemon(true);
            thread.start();
            return socket;
        }
    }

    /** The socket's streams: pipes that, unlike Robolectric's PipedInputStream, any thread may read and write. */
    @Implements(BluetoothSocket.class)
    public static class Air extends ShadowBluetoothSocket {
        final Pipe toProgram = new Pipe(), toCamera = new Pipe();

        @Implementation
        protected InputStream getInputStream() {
            return toProgram;
        }

        @Implementation
        protected OutputStream getOutputStream() {
            return toCamera.in;
        }

        @Implementation
        protected void close() throws IOException {
            super.close();
            toProgram.close();
            toCamera.close();
        }
    }

    static final class Pipe extends InputStream {
        private final ArrayDeque<byte[]> chunks = new ArrayDeque<>();
        private int off;
        private boolean closed;
        final OutputStream in = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int o, int n) throws IOException {
                synchronized (Pipe.this) {
                    if (closed) {
                        throw new IOException("socket closed");
                    }
                    chunks.add(Arrays.copyOfRange(b, o, o + n));
                    Pipe.this.notifyAll();
                }
            }

            @Override
            public void close() {
                Pipe.this.close();
            }
        };

        @Override
        public synchronized int available() throws IOException {
            if (closed) {
                throw new IOException("socket closed");
            }
            int n = -off;
            for (byte[] c : chunks) {
                n += c.length;
            }
            return n;
        }

        @Override
        public int read() throws IOException {
            byte[] b = new byte[1];
            return read(b, 0, 1) < 0 ? -1 : b[0] & 0xFF;
        }

        @Override
        public synchronized int read(byte[] b, int o, int n) throws IOException {
            while (chunks.isEmpty()) {
                if (closed) {
                    return -1;
                }
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            byte[] c = chunks.peek();
            int k = Math.min(n, c.length - off);
            System.arraycopy(c, off, b, o, k);
            off += k;
            if (off == c.length) {
                chunks.poll();
                off = 0;
            }
            return k;
        }

        @Override
        public synchronized void close() {
            closed = true;
            notifyAll();
        }
    }

    private void serve(InputStream in, OutputStream out) {
        try (Socket ptp = open()) {
            DataInputStream ptpIn = new DataInputStream(ptp.getInputStream());
            byte[] cameraNonce = new byte[8];
            new SecureRandom().nextBytes(cameraNonce);
            byte[] clientNonce = null;
            sent = 0;
            while (true) {
                ByteBuffer h = le(read(in, 8));
                int id = h.getShort() & 0xFFFF;
                if (id == 0xA1A1) {                                 // authentication: stage, length, nonce, ID
                    int stage = h.getShort();
                    ByteBuffer p = le(read(in, h.getInt()));
                    byte[] nonce = new byte[8], other = new byte[8];
                    p.get(nonce).get(other);
                    if (stage == 1) {
                        clientNonce = nonce;
                        write(out, auth(2, cameraNonce, deviceId));
                    } else if (stage == 3) {
                        boolean good = Arrays.equals(other, digest(cameraNonce, nonce, deviceId))
                                && Arrays.equals(nonce, clientNonce);
                        write(out, auth(good ? 4 : 0, digest(nonce, cameraNonce, deviceId), deviceId));
                    }
                    continue;
                }
                if (id != 0xA5A5) {
                    throw new IOException("bad packet ID " + Integer.toHexString(id));
                }
                byte[] command = container(in, h);
                ByteBuffer c = le(command);
                int op = c.getShort(6) & 0xFFFF, tid = c.getInt(8);
                int[] params = new int[(command.length - 12) / 4];
                c.position(12);
                for (int i = 0; i < params.length; i++) {
                    params[i] = c.getInt();
                }
                byte[] dataOut = null;
                if (DATA_OUT.contains(op)) {
                    byte[] d = container(in, le(read(in, 8)));
                    dataOut = Arrays.copyOfRange(d, 12, d.length);
                }
                ByteArrayOutputStream dataIn = new ByteArrayOutputStream();
                ByteBuffer res = operate(ptpIn, ptp.getOutputStream(), op, tid, params, dataOut, dataIn);
                if (dataIn.size() > 0) {
                    byte[] data = dataIn.toByteArray();
                    if (!sendData(out, op, tid, data)) {
                        in.close();                                 // the link drops midway
                        out.close();
                        return;
                    }
                }
                int code = res.getShort(8) & 0xFFFF, n = (res.limit() - 14) / 4;
                ByteBuffer r = le(new byte[12 + 4 * n]).putInt(12 + 4 * n).putShort((short) 3).putShort((short) code)
                        .putInt(tid);
                res.position(14);
                for (int i = 0; i < n; i++) {
                    r.putInt(res.getInt());
                }
                packets(out, r.array());
            }
        } catch (IOException e) {
            // the link is gone
        }
    }

    /** One PTP container from SPP packets up to the last; each packet repeats the 12-byte header, as sent. */
    private static byte[] container(InputStream in, ByteBuffer h) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        while (true) {
            if ((h.getShort(0) & 0xFFFF) != 0xA5A5) {
                throw new IOException("bad packet");
            }
            int type = h.get(3), length = h.getInt(4);
            byte[] payload = read(in, length);
            all.write(payload, all.size() == 0 ? 0 : 12, all.size() == 0 ? length : length - 12);
            if (type == 1) {
                byte[] b = all.toByteArray();
                le(b).putInt(0, b.length);
                return b;
            }
            h = le(read(in, 8));
        }
    }

    private boolean sendData(OutputStream out, int op, int tid, byte[] data) throws IOException {
        ByteBuffer b = le(new byte[12 + data.length]).putInt(12 + data.length).putShort((short) 2)
                .putShort((short) op).putInt(tid).put(data);
        int limit = dropAfter;
        if (limit > 0 && data.length > 0 && sent + data.length > limit) {
            write(out, packet(0, Arrays.copyOf(b.array(), Math.min(MAX, Math.max(0, limit - sent) + 12))));
            return false;
        }
        sent += data.length;
        packets(out, b.array());
        return true;
    }

    private static void packets(OutputStream out, byte[] container) throws IOException {
        for (int off = 0; off < container.length; off += MAX) {
            int n = Math.min(MAX, container.length - off);
            write(out, packet(off + n == container.length ? 1 : 0, Arrays.copyOfRange(container, off, off + n)));
        }
    }

    private static byte[] packet(int type, byte[] payload) {
        return le(new byte[8 + payload.length]).putShort((short) 0xA5A5).put((byte) 1).put((byte) type)
                .putInt(payload.length).put(payload).array();
    }

    private static byte[] auth(int stage, byte[] nonce, byte[] id) {
        return le(new byte[24]).putShort((short) 0xA2A2).putShort((short) stage).putInt(16).put(nonce).put(id).array();
    }

    // ---- the PTP/IP side

    private Socket open() throws IOException {
        Socket s = new Socket(address, StandIns.CAMERA_PORT);
        String name = "SppCamera";
        ByteBuffer init = le(new byte[8 + 16 + 2 * (name.length() + 1) + 4]).putInt(0).putInt(1).put(new byte[16]);
        for (char ch : name.toCharArray()) {
            init.putChar(ch);
        }
        init.putChar((char) 0).putInt(0x00010000);
        init.putInt(0, init.capacity());
        s.getOutputStream().write(init.array());
        ptpIp(new DataInputStream(s.getInputStream()));        // Init Command Ack
        return s;
    }

    /** One operation on the PTP/IP stand-in; data it sends lands in dataIn; returns its Operation Response. */
    private static ByteBuffer operate(DataInputStream in, OutputStream out, int op, int tid, int[] params,
                                      byte[] dataOut, ByteArrayOutputStream dataIn) throws IOException {
        ByteBuffer req = le(new byte[18 + 4 * params.length]).putInt(18 + 4 * params.length).putInt(6)
                .putInt(dataOut == null ? 1 : 2).putShort((short) op).putInt(tid);
        for (int p : params) {
            req.putInt(p);
        }
        out.write(req.array());
        if (dataOut != null) {
            out.write(le(new byte[20]).putInt(20).putInt(9).putInt(tid).putLong(dataOut.length).array());
            out.write(le(new byte[12 + dataOut.length]).putInt(12 + dataOut.length).putInt(12).putInt(tid)
                    .put(dataOut).array());
        }
        out.flush();
        while (true) {
            ByteBuffer b = ptpIp(in);
            int type = b.getInt(4);
            if ((type == 10 || type == 12) && dataIn != null) {
                dataIn.write(b.array(), 12, b.limit() - 12);
            } else if (type == 7) {
                return b;
            }
        }
    }

    private static ByteBuffer ptpIp(DataInputStream in) throws IOException {
        byte[] h = new byte[8];
        in.readFully(h);
        byte[] b = Arrays.copyOf(h, le(h).getInt());
        in.readFully(b, 8, b.length - 8);
        return le(b);
    }

    // ---- the air

    private static byte[] read(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int got = 0, k; got < n; got += k) {
            if ((k = in.read(b, got, n - got)) < 0) {
                throw new IOException("socket closed");
            }
        }
        return b;
    }

    private static void write(OutputStream out, byte[] b) throws IOException {
        out.write(b);
        out.flush();
    }

    private static ByteBuffer le(byte[] b) {
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] digest(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                md.update(part);
            }
            return Arrays.copyOf(md.digest(), 8);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
