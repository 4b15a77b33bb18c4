/*
 * Stand-in for the camera (a device that can't be had here): its PTP/IP side on TCP, written from what the
 * program sends and expects (NkLPTPIPConnection, NkLPTPCore/NkLPTPCoreState, the ptpcamera procedures).
 *
 * It accepts the command and event connections (Init Command Request/Ack with the GUID and name the program
 * sends, Init Event Request/Ack, Probe Request/Response on the event connection) and answers GetDeviceInfo,
 * Open/CloseSession, GetStorageIDs, GetStorageInfo, GetNumObjects, GetObjectHandles, GetObjectInfo, GetThumb,
 * GetObject, GetPartialObject, DeleteObject, Get/SetDevicePropValue and the vendor operations the procedures use:
 * GetVendorPropCodes, GetEvent, GetEventEx, DeviceReady, AfDrive(+Cancel), ChangeAfArea, ChangeCameraMode,
 * InitiateCaptureRecInMedia, TerminateCapture, Start/EndLiveView, GetLiveViewImage, GetLargeThumb,
 * GetSpecificSizeObject, GetSpecificSizePartialObject, the transfer-list and LSS operations, PowerZoomByFocalLength
 * (the lens's focal length between its ends; the live view shows the scene at that focal length).
 * It serves a small card (DCIM/100STAND with a few JPEGs it draws at start, no EXIF) and, after a capture, adds a
 * new image and raises ObjectAdded and CaptureComplete, both in GetEvent/GetEventEx and on the event connection;
 * such a new image stays in the transfer list (GetTransferList) until the phone has fetched it whole.
 * With the shutter speed at bulb, a release opens the shutter (DeviceReady answers BulbReleaseBusy) until
 * TerminateCapture closes it on a new image; in movie mode a release records a movie of 2 s, a QuickTime movie
 * (Motion JPEG) of the lens's view that the card gets once it is recorded.
 * Anything else gets OperationNotSupported.
 *
 * Start: java stubs/camera/PtpIpCamera.java [port [address [bulb|movie|backup]]]
 *        (default 15740 on 127.0.0.1; a loopback address; the camera as its user set it: bulb = exposure mode M
 *        with the shutter speed at bulb, movie = movie mode, backup = its second card slot (setting 0xD148, listed
 *        as supported) keeps a backup of each shot)
 */

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

public class PtpIpCamera {
    static final int OK = 0x2001, SESSION_NOT_OPEN = 0x2003, NOT_SUPPORTED = 0x2005, INVALID_STORAGE = 0x2008,
            INVALID_HANDLE = 0x2009, PROP_NOT_SUPPORTED = 0x200A, NO_THUMB = 0x2010, ALREADY_OPEN = 0x201E,
            NOT_LIVE_VIEW = 0xA00B, BULB_BUSY = 0xA200;
    static final int STORAGE = 0x00010001, DCIM = 0x01000001, FOLDER = 0x01000002; // bits 24-25 = slot 1
    static final int CHUNK = 1 << 20;
    static final Set<Integer> DATA_OUT = Set.of(0x1016, 0x9505, 0x9523);
    static final int[] OPS = {0x1001, 0x1002, 0x1003, 0x1004, 0x1005, 0x1006, 0x1007, 0x1008, 0x1009, 0x100A, 0x100B,
            0x1015, 0x1016, 0x101B, 0x90C1, 0x90C2, 0x90C4, 0x90C7, 0x90C8, 0x90CA, 0x9201, 0x9202, 0x9203, 0x9205,
            0x9206, 0x9207, 0x920C, 0x9407, 0x9408, 0x9409, 0x940A, 0x940B, 0x941C, 0x941E, 0x9520, 0x9521, 0x9522,
            0x9523, 0x9524};
    static final int[] EVENTS = {0x4002, 0x4003, 0x400D};
    static final int[] STD_PROPS = {0x5001, 0x5004, 0x5007, 0x5008, 0x500A, 0x500D, 0x500E, 0x500F, 0x5010, 0x5011,
            0x5013, 0x5018};
    static final int[] VENDOR_PROPS = {0xD09C, 0xD0E1, 0xD0E3, 0xD0E4, 0xD100, 0xD101, 0xD102, 0xD10B, 0xD1A2, 0xD1A4,
            0xD1F1};
    static int[] vendorProps = VENDOR_PROPS;

    record Obj(int handle, int parent, String name, int format, int seed, int w, int h, byte[] data, byte[] thumb,
               String date) {
        boolean dir() { return data == null; }
    }
    record Reply(int code, byte[] data, int... params) {}

    static final Map<Integer, Obj> card = new ConcurrentSkipListMap<>();
    static final Map<Integer, byte[]> props = new ConcurrentHashMap<>();
    static final List<int[]> events = new ArrayList<>();           // pending {code, param} for GetEvent(Ex)
    static final List<OutputStream> eventLinks = new CopyOnWriteArrayList<>();
    static final List<Integer> transfer = new CopyOnWriteArrayList<>();  // images shot here, for the phone
    static int nextHandle = 0x01000010, connections, captureFormat = 0x3801;  // a release records JPEG or QuickTime
    static volatile boolean liveView;
    static volatile boolean bulbOpen;               // the shutter open for a bulb exposure
    static int frame;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 15740;
        String now = now();
        card.put(DCIM, new Obj(DCIM, 0, "DCIM", 0x3001, 0, 0, 0, null, null, now));
        card.put(FOLDER, new Obj(FOLDER, DCIM, "100STAND", 0x3001, 0, 0, 0, null, null, now));
        for (int i = 0; i < 4; i++) addImage(0);
        setProps();
        List<String> set = Arrays.asList(args);
        if (set.contains("bulb")) {
            props.put(0x500E, le(2, 1));                // exposure mode M
            props.put(0x500D, le(4, -1));               // exposure time and shutter speed: bulb
            props.put(0xD100, le(4, -1));
        }
        if (set.contains("movie")) captureFormat = 0x300D;
        if (set.contains("backup")) {
            props.put(0xD148, le(1, 1));                // second slot: backup
            vendorProps = Arrays.copyOf(VENDOR_PROPS, VENDOR_PROPS.length + 1);
            vendorProps[VENDOR_PROPS.length] = 0xD148;
        }
        InetAddress at = InetAddress.getByName(args.length > 1 ? args[1] : "127.0.0.1");
        ServerSocket server = new ServerSocket(port, 50, at);
        log("listening on " + at.getHostAddress() + ":" + port + ", card of " + (card.size() - 2) + " images"
                + (bulb() ? ", shutter at bulb" : "") + (captureFormat == 0x300D ? ", movie mode" : "")
                + (vendorProps != VENDOR_PROPS ? ", second slot: backup" : ""));
        while (true) {
            Socket s = server.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    static void log(String s) { System.out.println("PtpIpCamera: " + s); }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")); }

    static LocalDateTime lastShot = LocalDateTime.MIN;

    /** The time an image is taken: now, yet a second after the one before, so each image is newer than the last. */
    static String shotTime() {
        LocalDateTime t = LocalDateTime.now().withNano(0);
        lastShot = t.isAfter(lastShot) ? t : lastShot.plusSeconds(1);
        return lastShot.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"));
    }

    /** A new picture on the card: a JPEG, or a movie of the given number of frames. */
    static synchronized Obj addImage(int frames) {
        int h = nextHandle++, seed = h & 0xFFFF;
        Obj o = frames == 0
                ? new Obj(h, FOLDER, String.format("DSC_%04d.JPG", seed), 0x3801, seed, 1200, 800,
                        jpeg(1200, 800, seed), jpeg(160, 120, seed), shotTime())
                : new Obj(h, FOLDER, String.format("DSC_%04d.MOV", seed), 0x300D, seed, 640, 424,
                        movie(frames, 640, 424, seed), jpeg(160, 120, seed), shotTime());
        card.put(h, o);
        return o;
    }

    /** A release's new image (a movie of 2 s in movie mode) on the card, announced and listed for the phone. */
    static void shot() {
        Obj shot = addImage(captureFormat == 0x300D ? 20 : 0);
        bulbOpen = false;
        transfer.add(shot.handle());
        raise(0x4002, shot.handle());
        raise(0x400D, 0);
    }

    static int prop(int code) {
        return ByteBuffer.wrap(Arrays.copyOf(props.get(code), 4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    static boolean bulb() { return prop(0xD100) == -1; }

    /** The lens's magnification against its wide end. */
    static double zoom() { return prop(0x5008) / (double) prop(0xD0E3); }

    static byte[] jpeg(int w, int h, int seed) { return jpeg(w, h, seed, 1); }

    /** Draws a plain picture: a gradient in a colour picked by seed, with a few shapes, enlarged by zoom. */
    static byte[] jpeg(int w, int h, int seed, double zoom) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        Color c = Color.getHSBColor((seed * 0.17f) % 1f, 0.6f, 0.9f);
        g.setPaint(new GradientPaint(0, 0, c, w, h, c.darker().darker()));
        g.fillRect(0, 0, w, h);
        g.translate(w / 2.0, h / 2.0);
        g.scale(zoom, zoom);
        g.translate(-w / 2.0, -h / 2.0);
        g.setColor(Color.WHITE);
        g.fillOval((seed * w / 7) % (w / 2) + w / 8, h / 4, w / 3, h / 2);
        g.setColor(Color.DARK_GRAY);
        g.fillRect(w / 10, h * 3 / 4, w * 4 / 5, h / 12);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void setProps() {
        props.put(0x5001, le(1, 80));          // battery level
        props.put(0x5004, le(1, 1));           // compression setting
        props.put(0x5007, le(2, 560));         // F number x100
        props.put(0x5008, le(4, 1800));        // focal length x100 mm: the lens at its wide end
        props.put(0x500D, le(4, 80));          // exposure time x0.1 ms: 1/125
        props.put(0x500A, le(2, 2));           // focus mode
        props.put(0x500E, le(2, 2));           // exposure program mode
        props.put(0x500F, le(2, 200));         // ISO
        props.put(0x5010, le(2, 0));           // exposure bias
        props.put(0x5011, str(now()));         // date time
        props.put(0x5013, le(2, 1));           // still capture mode: single
        props.put(0x5018, le(2, 1));           // burst number
        for (int p : new int[]{0xD05D, 0xD09C, 0xD0C0, 0xD0FC, 0xD0FD, 0xD101, 0xD102, 0xD10B, 0xD130, 0xD148, 0xD156,
                0xD1A2, 0xF001, 0xF011}) props.put(p, le(1, 0));
        props.put(0xD0E1, le(1, 1));           // lens sort
        props.put(0xD0E3, le(4, 1800));        // lens focal min
        props.put(0xD0E4, le(4, 5500));        // lens focal max
        props.put(0xD100, le(4, 0x0001007D));  // shutter speed 1/125
        props.put(0xD1A4, le(4, 0));           // live view prohibition condition: none
        props.put(0xD1F1, le(2, 999));         // exposures remaining
    }

    // ---- connections ----

    static void serve(Socket s) {
        try (s) {
            s.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            ByteBuffer first = read(in);
            int type = first.getInt(4);
            if (type == 1) {
                byte[] guid = new byte[16];
                first.position(8).get(guid);
                StringBuilder name = new StringBuilder();
                for (char ch; first.remaining() >= 2 && (ch = first.getChar()) != 0; ) name.append(ch);
                int conn;
                synchronized (PtpIpCamera.class) { conn = ++connections; }
                log("command connection " + conn + " from GUID " + hex(guid) + " name \"" + name + "\"");
                ByteBuffer ack = buf(4 + 16 + 2 * 21 + 4).putInt(conn);
                ack.putLong(0x5374616e64496e21L).putLong(conn);  // camera GUID
                for (char ch : "PtpIpCamera stand-in".toCharArray()) ack.putChar(ch);
                ack.putChar((char) 0).putInt(0x00010000);
                send(out, 2, ack.array());
                new Session().run(in, out);
            } else if (type == 3) {
                log("event connection for " + first.getInt(8));
                send(out, 4, new byte[0]);
                eventLinks.add(out);
                try {
                    while (true) if (read(in).getInt(4) == 13) send(out, 14, new byte[0]);
                } finally {
                    eventLinks.remove(out);
                }
            } else {
                send(out, 5, buf(4).putInt(1).array());  // Init Fail
            }
        } catch (EOFException | SocketException e) {
            log("connection closed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One PTP/IP packet, header included, little-endian. */
    static ByteBuffer read(DataInputStream in) throws IOException {
        byte[] h = new byte[8];
        in.readFully(h);
        int len = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN).getInt();
        if (len < 8) throw new IOException("bad packet length " + len);
        byte[] b = Arrays.copyOf(h, len);
        in.readFully(b, 8, len - 8);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }

    static void send(OutputStream out, int type, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(buf(8).putInt(8 + payload.length).putInt(type).array());
            out.write(payload);
            out.flush();
        }
    }

    static class Session {
        boolean open;

        void run(DataInputStream in, OutputStream out) throws IOException {
            while (true) {
                ByteBuffer b = read(in);
                if (b.getInt(4) != 6) continue;              // only Operation Requests start a transaction
                b.position(12);                              // past header and data phase
                int op = b.getShort() & 0xFFFF, tid = b.getInt();
                int[] p = new int[5];
                for (int i = 0; b.remaining() >= 4; i++) p[i] = b.getInt();
                byte[] dataOut = DATA_OUT.contains(op) ? readData(in) : null;
                Reply r;
                try {
                    r = (open || op == 0x1001 || op == 0x1002) ? operate(op, p, dataOut) : new Reply(SESSION_NOT_OPEN, null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = new Reply(0x2002, null);
                }
                log(String.format("op 0x%04X tid %d params %08X %08X %08X -> 0x%04X%s", op, tid, p[0], p[1], p[2],
                        r.code(), r.data() == null ? "" : " with " + r.data().length + " bytes"));
                if (r.data() != null) sendData(out, tid, r.data());
                ByteBuffer res = buf(6 + 4 * r.params().length).putShort((short) r.code()).putInt(tid);
                for (int v : r.params()) res.putInt(v);
                send(out, 7, res.array());
            }
        }

        /** Start Data, then Data packets up to End Data; returns the bytes after each transaction ID. */
        byte[] readData(DataInputStream in) throws IOException {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            while (true) {
                ByteBuffer b = read(in);
                int type = b.getInt(4);
                if (type == 10 || type == 12) all.write(b.array(), 12, b.limit() - 12);
                if (type == 12) return all.toByteArray();
            }
        }

        void sendData(OutputStream out, int tid, byte[] data) throws IOException {
            send(out, 9, buf(12).putInt(tid).putLong(data.length).array());
            int off = 0;
            do {
                int n = Math.min(64 * 1024, data.length - off);
                boolean last = off + n == data.length;
                send(out, last ? 12 : 10, buf(4 + n).putInt(tid).put(data, off, n).array());
                off += n;
            } while (off < data.length);
        }

        Reply operate(int op, int[] p, byte[] dataOut) {
            Obj o = card.get(p[0]);
            switch (op) {
                case 0x1001: return ok(deviceInfo());
                case 0x1002:
                    if (open) return new Reply(ALREADY_OPEN, null, 1);
                    open = true;
                    return ok(null);
                case 0x1003: open = false; liveView = false; return ok(null);
                case 0x1004: return ok(u32s(List.of(STORAGE)));
                case 0x1005: return p[0] == STORAGE ? ok(storageInfo()) : new Reply(INVALID_STORAGE, null);
                case 0x1006: return new Reply(OK, null, handles(p).size());
                case 0x1007: return ok(u32s(handles(p)));
                case 0x1008: return o == null ? new Reply(INVALID_HANDLE, null) : ok(objectInfo(o));
                case 0x1009: return o == null || o.dir() ? new Reply(INVALID_HANDLE, null) : ok(o.data());
                case 0x100A: return o == null ? new Reply(INVALID_HANDLE, null) : o.dir() ? new Reply(NO_THUMB, null) : ok(o.thumb());
                case 0x100B:
                    if (o == null || o.dir()) return new Reply(INVALID_HANDLE, null);
                    card.remove(p[0]);
                    return ok(null);
                case 0x101B: {                                  // handle, offset, max bytes
                    if (o == null || o.dir()) return new Reply(INVALID_HANDLE, null);
                    byte[] part = slice(o.data(), p[1], p[2]);
                    if (p[1] + part.length >= o.data().length) transfer.remove((Integer) p[0]);
                    return new Reply(OK, part, part.length);
                }
                case 0x9522: {                                  // handle, size kind, offset
                    if (o == null || o.dir()) return new Reply(INVALID_HANDLE, null);
                    byte[] all = p[1] == 0 ? o.data() : large(o);
                    byte[] part = slice(all, p[2], CHUNK);
                    if (p[2] + part.length >= all.length) transfer.remove((Integer) p[0]);
                    return new Reply(OK, part, Math.max(0, all.length - p[2] - part.length));
                }
                case 0x90C4: return o == null || o.dir() ? new Reply(NO_THUMB, null) : ok(large(o));
                case 0x940B: return o == null || o.dir() ? new Reply(INVALID_HANDLE, null) : ok(p[1] == 1 ? o.data() : large(o));
                case 0x1015: {                                  // the code is a UINT16 (sent sign-extended too)
                    byte[] v = props.get(p[0] & 0xFFFF);
                    return v == null ? new Reply(PROP_NOT_SUPPORTED, null) : ok(v);
                }
                case 0x1016:
                    if (!props.containsKey(p[0] & 0xFFFF)) return new Reply(PROP_NOT_SUPPORTED, null);
                    props.put(p[0] & 0xFFFF, dataOut);
                    return ok(null);
                case 0x90CA: return ok(u16s(vendorProps));
                case 0x90C7: return ok(takeEvents(false));
                case 0x941C: return ok(takeEvents(true));
                case 0x9201: liveView = true; props.put(0xD1A2, le(1, 1)); return ok(null);
                case 0x9202: liveView = false; props.put(0xD1A2, le(1, 0)); return ok(null);
                case 0x9203: return liveView ? ok(liveViewObject()) : new Reply(NOT_LIVE_VIEW, null);
                case 0x9207:                    // release: a picture, a movie of 2 s, or the bulb exposure opens
                    if (bulb() && !bulbOpen) {
                        bulbOpen = true;
                    } else if (captureFormat == 0x300D) {
                        CompletableFuture.delayedExecutor(2, TimeUnit.SECONDS).execute(PtpIpCamera::shot);
                    } else {
                        shot();
                    }
                    return ok(null);
                case 0x920C:                                    // the bulb exposure ends
                    if (bulbOpen) shot();
                    return ok(null);
                case 0x90C8: return new Reply(bulbOpen ? BULB_BUSY : OK, null);   // device ready
                case 0x941E: props.put(0x5008, le(4, p[0])); return ok(null);  // power zoom to a focal length
                case 0x9408: return ok(u32s(List.of()));       // no images reserved for transfer
                case 0x9521: return ok(lssList());
                case 0x90C1: case 0x90C2: case 0x9205: case 0x9206:
                case 0x9407: case 0x9409: case 0x940A: case 0x9520: case 0x9523: case 0x9524:
                    return ok(null);
                default: return new Reply(NOT_SUPPORTED, null);
            }
        }
    }

    static Reply ok(byte[] data) { return new Reply(OK, data); }

    static byte[] slice(byte[] b, int off, int max) {
        int from = Math.min(Math.max(off, 0), b.length);
        return Arrays.copyOfRange(b, from, from + Math.min(b.length - from, max < 0 ? Integer.MAX_VALUE : max));
    }

    static byte[] large(Obj o) { return jpeg(640, 640 * o.h() / o.w(), o.seed()); }

    /** storage, format, parent: 0xFFFFFFFF storage = all; format 0 = all, 0x3001 = folders, else files;
     *  parent 0 = any, 0xFFFFFFFF = root. */
    static List<Integer> handles(int[] p) {
        List<Integer> list = new ArrayList<>();
        if (p[0] != STORAGE && p[0] != -1) return list;
        for (Obj o : card.values()) {
            boolean fmt = p[1] == 0 || (p[1] == 0x3001) == o.dir();
            boolean par = p[2] == 0 || o.parent() == (p[2] == -1 ? 0 : p[2]);
            if (fmt && par) list.add(o.handle());
        }
        return list;
    }

    static synchronized void raise(int code, int param) {
        synchronized (events) { events.add(new int[]{code, param}); }
        ByteBuffer ev = buf(2 + 4 + 12).putShort((short) code).putInt(0).putInt(param).putInt(0).putInt(0);
        for (OutputStream out : eventLinks) {
            try { send(out, 8, ev.array()); } catch (IOException e) { eventLinks.remove(out); }
        }
    }

    /** GetEvent: UINT16 count, then code UINT16 + param UINT32; GetEventEx: UINT32 count, then code UINT16,
     *  UINT16 number of params, params UINT32. */
    static byte[] takeEvents(boolean ex) {
        List<int[]> list;
        synchronized (events) { list = new ArrayList<>(events); events.clear(); }
        ByteBuffer b = buf(4 + list.size() * 8);
        if (ex) b.putInt(list.size()); else b.putShort((short) list.size());
        for (int[] e : list) {
            b.putShort((short) e[0]);
            if (ex) b.putShort((short) 1);
            b.putInt(e[1]);
        }
        return Arrays.copyOf(b.array(), b.position());
    }

    // ---- datasets, built from their fields as the program decodes them ----

    static byte[] deviceInfo() {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(le(2, 100));                       // standard version
        b.writeBytes(le(4, 0));                         // vendor extension ID
        b.writeBytes(le(2, 100));                       // vendor extension version
        b.writeBytes(str(""));                          // vendor extension description
        b.writeBytes(le(2, 0));                         // functional mode
        b.writeBytes(u16s(OPS));
        b.writeBytes(u16s(EVENTS));
        b.writeBytes(u16s(STD_PROPS));
        b.writeBytes(u16s(new int[]{captureFormat}));   // capture formats: JPEG, or QuickTime in movie mode
        b.writeBytes(u16s(new int[]{0x3001, 0x3801, 0x300D}));  // image formats: folder, JPEG, QuickTime
        b.writeBytes(str("Stand-in"));
        b.writeBytes(str("PtpIpCamera"));
        b.writeBytes(str("1.00"));
        b.writeBytes(str("0000001"));
        return b.toByteArray();
    }

    static byte[] storageInfo() {
        long used = card.values().stream().filter(o -> !o.dir()).mapToLong(o -> o.data().length).sum();
        long max = 8L << 30;
        return cat(le(2, 4), le(2, 2), le(2, 0), le(8, max), le(8, max - used), le(4, 9999),
                str(""), str("STANDIN"));  // removable RAM, hierarchical, read-write; no description, label
    }

    static byte[] objectInfo(Obj o) {
        boolean d = o.dir();
        return cat(le(4, STORAGE), le(2, o.format()), le(2, 0), le(4, d ? 0 : o.data().length),
                le(2, d ? 0 : 0x3808), le(4, d ? 0 : o.thumb().length), le(4, d ? 0 : 160), le(4, d ? 0 : 120),
                le(4, o.w()), le(4, o.h()), le(4, d ? 0 : 24), le(4, o.parent()), le(2, d ? 1 : 0), le(4, 0),
                le(4, 0), str(o.name()), str(o.date()), str(o.date()), str(""));
    }

    /** Live view object: a 384-byte big-endian header (sizes, areas, AF frames, status) then the JPEG. */
    static byte[] liveViewObject() {
        int w = 640, h = 424;
        byte[] img = jpeg(w, h, (frame++ % 60) + 1, zoom());
        ByteBuffer b = ByteBuffer.allocate(384 + img.length);        // big-endian
        b.putInt(384).putInt(img.length).putShort((short) w).putShort((short) h);
        b.putShort((short) 6000).putShort((short) 4000);              // total area
        b.putShort((short) 6000).putShort((short) 4000);              // display area
        b.putShort((short) 3000).putShort((short) 2000);              // display area centre
        b.putShort((short) 600).putShort((short) 400);                // AF frame size
        b.putShort((short) 3000).putShort((short) 2000);              // AF frame centre
        b.position(36).put((byte) 0).put((byte) 0).put((byte) 0);     // focus area, rotation, AF status
        b.position(48).put((byte) 1).put((byte) 1);                   // focus result, AF enable
        b.position(384).put(img);
        return b.array();
    }

    /** Transfer (LSS) list: markers, version, resume flag, date, time, model, entry count, the images shot here
     *  and not yet fetched whole (handle, size, class 0: original). */
    static byte[] lssList() {
        LocalDateTime t = LocalDateTime.now();
        List<Integer> list = new ArrayList<>(transfer);
        ByteBuffer b = buf(8 + 4 + 4 + 4 + 4 + 16 + 4 + 4 + 8 * list.size() + 8);
        b.put("@NCLSLST".getBytes(StandardCharsets.US_ASCII)).putInt(1).put((byte) 0).put(new byte[3]);
        b.putInt(t.getYear() * 10000 + t.getMonthValue() * 100 + t.getDayOfMonth());
        b.putInt(t.getHour() * 10000 + t.getMinute() * 100 + t.getSecond());
        b.put(Arrays.copyOf("PtpIpCamera".getBytes(StandardCharsets.US_ASCII), 16)).putInt(list.size()).putInt(0);
        for (int h : list) b.putInt(h).putShort((short) 0).put((byte) 0).put((byte) 0);
        b.put("@NCLSEND".getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }

    /** A QuickTime movie of n frames of the lens's view (Motion JPEG, 10 a second): ftyp, the frames in mdat, and
     *  moov with one video track whose sample table points at them (big-endian, times in ms). */
    static byte[] movie(int n, int w, int h, int seed) {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        ByteBuffer sizes = ByteBuffer.allocate(12 + 4 * n).putInt(0).putInt(0).putInt(n);
        ByteBuffer offsets = ByteBuffer.allocate(8 + 4 * n).putInt(0).putInt(n);
        for (int i = 0; i < n; i++) {
            byte[] f = jpeg(w, h, (seed + i) % 60 + 1, zoom());
            sizes.putInt(f.length);
            offsets.putInt(20 + 8 + frames.size());   // after ftyp and the mdat header
            frames.writeBytes(f);
        }
        int dur = 100 * n;
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] qt = "qt  ".getBytes(StandardCharsets.US_ASCII);
        ByteBuffer mvhd = ByteBuffer.allocate(100).putInt(12, 1000).putInt(16, dur).putInt(20, 0x10000)
                .putShort(24, (short) 0x100).put(36, matrix).putInt(96, 2);
        ByteBuffer tkhd = ByteBuffer.allocate(84).putInt(0, 3).putInt(12, 1).putInt(20, dur).put(40, matrix)
                .putInt(76, w << 16).putInt(80, h << 16);
        ByteBuffer mdhd = ByteBuffer.allocate(24).putInt(12, 1000).putInt(16, dur);
        ByteBuffer jpeg = ByteBuffer.allocate(78).putShort(6, (short) 1).putInt(20, 512).putShort(24, (short) w)
                .putShort(26, (short) h).putInt(28, 72 << 16).putInt(32, 72 << 16).putShort(40, (short) 1)
                .putShort(74, (short) 24).putShort(76, (short) -1);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), box("jpeg", jpeg.array())), box("stts", ints(0, 1, n, 100)),
                box("stsc", ints(0, 1, 1, 1, 1)), box("stsz", sizes.array()), box("stco", offsets.array()));
        byte[] mdia = box("mdia", box("mdhd", mdhd.array()),
                box("hdlr", ints(0), "mhlrvide".getBytes(StandardCharsets.US_ASCII), new byte[13]),
                box("minf", box("vmhd", ints(1, 0, 0)),
                        box("dinf", box("dref", ints(0, 1), box("alis", ints(1)))), stbl));
        return cat(box("ftyp", qt, ints(0), qt), box("mdat", frames.toByteArray()),
                box("moov", box("mvhd", mvhd.array()), box("trak", box("tkhd", tkhd.array()), mdia)));
    }

    /** A QuickTime atom: size, type, then its parts. */
    static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(ints(8 + body.length), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    static byte[] ints(int... v) {
        ByteBuffer b = ByteBuffer.allocate(4 * v.length);
        for (int x : v) b.putInt(x);
        return b.array();
    }

    // ---- field encoders (little-endian, PTP strings and arrays) ----

    static ByteBuffer buf(int n) { return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN); }

    static byte[] le(int size, long v) {
        ByteBuffer b = buf(size);
        switch (size) {
            case 1 -> b.put((byte) v);
            case 2 -> b.putShort((short) v);
            case 4 -> b.putInt((int) v);
            default -> b.putLong(v);
        }
        return b.array();
    }

    /** PTP string: count of UTF-16 units including the terminator, the units, then 0x0000; "" is one 0 byte. */
    static byte[] str(String s) {
        if (s.isEmpty()) return new byte[1];
        ByteBuffer b = buf(1 + 2 * (s.length() + 1)).put((byte) (s.length() + 1));
        for (char c : s.toCharArray()) b.putChar(c);
        return b.putChar((char) 0).array();
    }

    static byte[] u16s(int[] v) {
        ByteBuffer b = buf(4 + 2 * v.length).putInt(v.length);
        for (int x : v) b.putShort((short) x);
        return b.array();
    }

    static byte[] u32s(List<Integer> v) {
        ByteBuffer b = buf(4 + 4 * v.size()).putInt(v.size());
        for (int x : v) b.putInt(x);
        return b.array();
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.writeBytes(p);
        return b.toByteArray();
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
