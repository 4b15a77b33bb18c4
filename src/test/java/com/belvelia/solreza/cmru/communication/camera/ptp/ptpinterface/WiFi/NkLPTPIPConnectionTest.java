/*
 * Drives the real PTP/IP client against a loopback server that plays the camera on a single
 * background thread. handshake() scripts the camera side of connect, accepting the command channel
 * and then the event channel, while the test thread calls connect(). The command and event sockets
 * it stores are then used to read the client's packets or to write scripted camera packets.
 * Packets are compared as raw little-endian bytes including their length and type header.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.WiFi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLDataContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLEventContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLReqResContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** PTP/IP packets the program exchanges with a camera, against a loopback camera played by the test. */
@RunWith(RobolectricTestRunner.class)
public class NkLPTPIPConnectionTest {
    /**
     * The expected Init Command Request carries these 16 bytes in the UUID's string order.
     */
    private static final UUID GUID = UUID.fromString("00112233-4455-6677-8899-aabbccddeeff");

    private ServerSocket server;
    private Socket command;
    private Socket event;
    private NkLPTPIPConnection connection;
    /**
     * One thread, so the camera script accepts the command channel before the event channel, in
     * that order.
     */
    private final ExecutorService camera = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS pick a free port. The backlog of 2 covers the two channels, and the
        // server binds to loopback only.
        server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        // Makes a connect that never arrives fail the accept after 5 s instead of hanging the
        // test.
        server.setSoTimeout(5000);
        connection = new NkLPTPIPConnection("127.0.0.1", server.getLocalPort(), GUID, "Phone");
    }

    @After
    public void tearDown() throws IOException {
        // shutdownNow() cancels any script still queued, and closing the server releases an
        // accept() that is still blocked.
        connection.disconnect();
        camera.shutdownNow();
        server.close();
    }

    @Test
    public void connectSendsInitCommandRequestThenOpensEventChannelForTheSession() throws Exception {
        // 0x28 = 40 bytes: the 8-byte header, the 16-byte GUID, "Phone" as five UTF-16LE units
        // plus a terminator (12 bytes) and a 4-byte version. The version u32 0x00010000 puts major
        // 1 in the high half.
        byte[][] received = handshake();

        // length, type 1, GUID as sent (big-endian), name, protocol version 1.0
        assertArrayEquals(bytes("28000000 01000000 00112233445566778899AABBCCDDEEFF"
                + " 5000 6800 6F00 6E00 6500 0000 00000100"), received[0]);
        // Init Event Request names the connection number the camera gave in its ack
        assertArrayEquals(bytes("0C000000 03000000 07000000"), received[1]);
        assertTrue(connection.isConnected());
    }

    @Test
    public void initFailFromCameraRefusesTheConnection() throws Exception {
        // The camera answers the Init Command Request with type 5 and never accepts an event
        // channel.
        Future<?> cam = camera.submit(() -> {
            command = server.accept();
            readPacket(command);
            command.getOutputStream().write(bytes("0C000000 05000000 01000000"));
            return null;
        });
        assertFalse(connection.connect());
        // get() rethrows any failure of the camera script and bounds the wait at 5 s.
        cam.get(5, TimeUnit.SECONDS);
        assertFalse(connection.isConnected());
    }

    @Test
    public void operationRequestsAndDataOutPhase() throws Exception {
        handshake();

        // Three parameters are passed, and all three go on the wire even when they are zero.
        assertTrue(connection.operationRequest(
                new NkLReqResContainer((short) 0x1007, 5, new int[]{0x00010001, 0, 0})));
        // 0x1E = 30 bytes: header 8, data phase 4 (1 here), code 2 (0x1007 written as 07 10),
        // transaction 4 and three 4-byte parameters.
        assertArrayEquals(bytes("1E000000 06000000 01000000 0710 05000000 01000100 00000000 00000000"),
                readPacket(command));

        // SetDevicePropValue announces a data-out phase (2), then the data goes as Start Data + End Data
        assertTrue(connection.operationRequest(new NkLReqResContainer((short) 0x1016, 6, new int[]{0x5001})));
        // Neither call waits for the camera, so the three packets sit in the socket and are read
        // back afterwards in send order.
        assertTrue(connection.sendData(new NkLDataContainer(6, new byte[]{0x2C, 0x01})));
        // With one parameter the packet is 0x16 = 22 bytes, so parameters are not padded to three.
        assertArrayEquals(bytes("16000000 06000000 02000000 1610 06000000 01500000"), readPacket(command));
        // Start Data (type 9) carries the transaction and the total data length as a u64, here 2.
        assertArrayEquals(bytes("14000000 09000000 06000000 0200000000000000"), readPacket(command));
        // The two payload bytes travel in End Data (type 0x0C), 8 + 4 + 2 = 14 bytes, with no
        // separate Data packet in between.
        assertArrayEquals(bytes("0E000000 0C000000 06000000 2C01"), readPacket(command));
    }

    @Test
    public void dataInPhaseIsJoinedAndResponseParsed() throws Exception {
        handshake();
        // The camera announces 6 bytes, sends 4 in a Data packet (type 0x0A) and 2 in End Data,
        // then sends a Response (type 7) of 18 bytes carrying code 0x2001, transaction 5 and one
        // parameter.
        command.getOutputStream().write(bytes("14000000 09000000 05000000 0600000000000000"  // Start Data
                + " 10000000 0A000000 05000000 AABBCCDD"                                     // Data
                + " 0E000000 0C000000 05000000 EEFF"                                         // End Data
                + " 12000000 07000000 0120 05000000 03000000"));                             // Response

        NkLContainer data = new NkLContainer();
        // One receive() must consume all three data packets and join the payloads in order, 4 + 2
        // = 6 bytes.
        assertTrue(connection.receive(data));
        assertEquals(NkLContainer.CONTAINER_DATA, data.getKind());
        assertEquals(5, data.getData().getTransactionID());
        assertArrayEquals(bytes("AABBCCDDEEFF"), data.getData().getPayload());

        NkLContainer response = new NkLContainer();
        // The next receive() picks up the Response that follows on the same channel.
        assertTrue(connection.receive(response));
        assertEquals(NkLContainer.CONTAINER_RESPONSE, response.getKind());
        assertEquals((short) 0x2001, response.getResponse().getCode());
        assertEquals(5, response.getResponse().getTransactionID());
        // An 18-byte response has room for a single parameter, so exactly one is returned.
        assertArrayEquals(new int[]{3}, response.getResponse().getParams());
    }

    @Test
    public void eventPacketGivesCodeTransactionAndParameters() throws Exception {
        handshake();
        // ObjectAdded with the new object's handle
        event.getOutputStream().write(bytes("1A000000 08000000 0240 09000000 10000001 00000000 00000000"));

        NkLEventContainer received = new NkLEventContainer();
        assertTrue(connection.receiveEvent(received));
        assertEquals((short) 0x4002, received.getCode());
        assertEquals(9, received.getTransactionID());
        // The event has room for three parameters, and all three are returned including the zeros.
        assertArrayEquals(new int[]{0x01000010, 0, 0}, received.getParams());
    }

    /** Plays the camera's side of the connect; returns the Init Command Request and Init Event Request. */
    private byte[][] handshake() throws Exception {
        // Runs on the camera thread. The command and event fields are written here and read by the
        // test thread only after get() returns.
        Future<byte[][]> cam = camera.submit(() -> {
            command = server.accept();
            byte[] init = readPacket(command);
            // Init Command Ack: connection number 7, camera GUID, name "Cam", version
            command.getOutputStream().write(bytes("28000000 02000000 07000000 0102030405060708090A0B0C0D0E0F10"
                    + " 4300 6100 6D00 0000 00000100"));
            event = server.accept();
            byte[] eventInit = readPacket(event);
            // An Init Event Ack is a bare 8-byte header of type 4.
            event.getOutputStream().write(bytes("08000000 04000000"));
            return new byte[][]{init, eventInit};
        });
        // connect() runs on the test thread while the script answers. It returns only after both
        // acks have arrived.
        assertTrue(connection.connect());
        return cam.get(5, TimeUnit.SECONDS);
    }

    private static byte[] readPacket(Socket socket) throws IOException {
        // Makes a packet the client never sends fail the read after 5 s.
        socket.setSoTimeout(5000);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] header = new byte[8];
        in.readFully(header);
        // The first u32 is the total length including the 8-byte header, so only length - 8 more
        // bytes are read. The header is kept in the result so assertions also check length and
        // type.
        byte[] packet = new byte[ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt()];
        System.arraycopy(header, 0, packet, 0, 8);
        in.readFully(packet, 8, packet.length - 8);
        return packet;
    }

    private static byte[] bytes(String hex) {
        String h = hex.replace(" ", "");
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
