/*
 * Implements PTP over TCP for a camera. connect() opens a command socket and an event socket to
 * the same host and port, runs the init handshake on each, and keeps the session id the camera
 * returns for use in the event-side request. After that, operationRequest() and sendData() write
 * packets on the command socket, and receive() reads either a response or a chunked data transfer
 * from it. receiveEvent() and probeProc() use the event socket. Every packet starts with an 8-byte
 * little-endian header of length and type, read by readHeader(), followed by a payload read by
 * readBuffer(). probeProc() may park an event in pendingEvent, and the next receiveEvent() returns
 * it before reading the socket.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.WiFi;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLDataContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLEventContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLPTPInterface;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLReqResContainer;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.UUID;

public class NkLPTPIPConnection implements NkLPTPInterface {
    /**
     * Every packet starts with a 4-byte total length, which counts these 8 bytes, and a 4-byte
     * packet type.
     */
    public static final int HEADER_SIZE = 8;
    /**
     * Timeout in milliseconds given to both socket wrappers for connecting.
     */
    public static final int INIT_ACK_TIME_OUT = 2000;
    /**
     * Read timeout in milliseconds for event headers and payloads, used by receiveEvent(),
     * readEventPayload() and when draining probe replies.
     */
    public static final int EVENT_TIME_OUT = 1000;
    /**
     * Sent as the last 4 bytes of the init command request.
     */
    public static final Integer PROTOCOL_VERSION = 0x00010000;
    public static final int UUID_SIZE = 16;
    /**
     * Session id from the camera's init ack; connect() echoes it in the event init request.
     */
    private int sessionId;

    /**
     * Reason code from the last type-5 reply on either socket, stored when an init is rejected.
     */
    private Integer ackReason;

    /**
     * Read and written only through the synchronized accessors, so other threads see the latest
     * value.
     */
    private boolean connected = false;

    /**
     * Largest chunk readBuffer() requests per receive call; 65540 by default and changed by
     * changeReceiveSetting().
     */
    private int payloadSize;
    /**
     * Read timeout in milliseconds used only by receive(); connect() and probeProc() use a fixed
     * 10000.
     */
    private int receiveTimeout;
    private UUID clientUuid;
    private String deviceName;
    private NkLTCPConnection commandConnection;
    private NkLTCPConnection eventConnection;
    /**
     * Maps an operation code to the data-phase value that operationRequest() writes; codes not in
     * the map get 1.
     */
    private HashMap<Short, Integer> responseCodeFlags;
    /**
     * An event read while probing, held here so the next receiveEvent() call delivers it instead
     * of losing it.
     */
    private NkLEventContainer pendingEvent = null;

    /**
     * Only builds the two socket wrappers, one for commands and one for events, both aimed at the
     * same host and port; no network I/O happens until connect().
     */
    public NkLPTPIPConnection(String host, int port, UUID clientUuid, String deviceName) {
        this.clientUuid = clientUuid;
        this.deviceName = deviceName;
        this.payloadSize = 65540;
        this.receiveTimeout = 10000;
        //Init conection
        if (commandConnection == null) {
            this.commandConnection = new NkLTCPConnection(host, port, INIT_ACK_TIME_OUT);
        }
        if (eventConnection == null) {
            this.eventConnection = new NkLTCPConnection(host, port, INIT_ACK_TIME_OUT);
        }

        //Data phase value for specific operation codes
        responseCodeFlags = new HashMap<Short, Integer>();
        // These four operation codes are sent with data phase 2.
        responseCodeFlags.put((short) 0x1016, 0x2);
        responseCodeFlags.put((short) 0x9505, 0x2);
        responseCodeFlags.put((short) 0x9506, 0x2);
        responseCodeFlags.put((short) 0x9507, 0x2);
    }

    private synchronized void setConnected(boolean cnt) {
        connected = cnt;
    }

    /**
     * Builds and sends the init command request: a header with type 1, the client UUID, the device
     * name as null-terminated UTF-16LE, then PROTOCOL_VERSION. Returns false when the socket is
     * missing, an encoding fails or the send fails.
     */
    private boolean sendInitCommand() {
        boolean ret = false;

        if (null != commandConnection) {
            int size = 0;
            int byteLength = 0;
            boolean encode = false;
            try {
                // The UTF-16 encoder adds a 2-byte byte order mark, so this length is the UTF-16LE
                // length plus 2, exactly the room the terminator needs. For "ABC" that is 6 + 2 =
                // 8 bytes, giving size = 8 + 16 + 8 + 4 = 36.
                byteLength = deviceName.getBytes("UTF-16").length;
                size = HEADER_SIZE + UUID_SIZE + byteLength;
                size += 4; // プロトコルバージョン分を加える。

                encode = true;
            } catch (java.io.UnsupportedEncodingException e) {
                NkLExceptionUtil.log("PTPIP", e, "initCommandRequest 1");
            }

            ByteBuffer bb = ByteBuffer.allocate(size);
            bb.order(ByteOrder.LITTLE_ENDIAN);

            if (encode) {
                bb.putInt(size); // payload length

                bb.putInt(1); // packet type

                // UUIDはBigEndian
                bb.order(ByteOrder.BIG_ENDIAN); // Bigにする
                bb.putLong(clientUuid.getMostSignificantBits());
                bb.putLong(clientUuid.getLeastSignificantBits());

                bb.order(ByteOrder.LITTLE_ENDIAN); // UUID関連のみBig
                try {
                    byte[] bytes = deviceName.getBytes("UTF-16LE");
                    byte[] name = new byte[byteLength];
                    // UTF-16LE output has no byte order mark, so copying byteLength - 2 bytes
                    // takes the whole name and leaves two bytes for the terminator; "ABC" copies 6
                    // bytes and then adds 2 zeros.
                    System.arraycopy(bytes, 0, name, 0, byteLength - 2);
                    name[byteLength - 2] = 0; // Add zero terminator.
                    name[byteLength - 1] = 0;
                    bb.put(name);
                    ret = true;
                } catch (UnsupportedEncodingException e) {
                    NkLExceptionUtil.log("PTPIP", e, "initCommandRequest 2");
                    ret = false;
                }
            }

            if (ret) {
                // Fills the last 4 bytes, so the buffer is full and array() returns exactly the
                // packet.
                bb.putInt(PROTOCOL_VERSION);
                ret = commandConnection.send(bb.array());
            }
        }
        return ret;
    }

    /**
     * Reads an event payload of payLoadSize bytes from the event socket into result: a 2-byte
     * code, a 4-byte transaction id, then as many 4-byte parameters as fit. A 14-byte payload
     * gives (14 - 6) / 4 = 2 parameters, and leftover bytes too few for a parameter are ignored. A
     * size of zero succeeds and leaves result untouched; a size from 1 to 5 reads the bytes but
     * returns false.
     */
    private boolean readEventPayload(int payLoadSize, NkLEventContainer result) {
        if (payLoadSize < 0) {
            return false;
        }
        ByteBuffer bb = ByteBuffer.allocate(payLoadSize);

        boolean ret = false;

        ret = readBuffer(eventConnection, bb, EVENT_TIME_OUT);
        if (payLoadSize > 0 && payLoadSize < 2 + 4) {
            ret = false;
        }
        if (payLoadSize > 0 && ret == true) {
            // 受信成功
            result.setCode((short) bb.getShort());
            result.setTransactionID(bb.getInt());

            int paramSize = 0;
            paramSize = Math.max((payLoadSize - 2 - 4) / 4, 0);

            int[] params = new int[paramSize];
            for (int i = 0; i < paramSize; i++) {
                params[i] = bb.getInt();
            }

            result.setParams(params);
        }

        return ret;
    }

    /**
     * Reads exactly 8 bytes and sets the little-endian length and packet type on header; header
     * keeps its old values if the read fails or con is null.
     */
    private static boolean readHeader(NkLTCPConnection con, NkLPTPIPHeader header, int timeout) {
        boolean ret = false;
        if (con != null) {
            // Header を読み込み
            byte[] buff = new byte[HEADER_SIZE];
            ret = con.receive(buff, HEADER_SIZE, timeout);
            if (ret) {
                ByteBuffer bb = ByteBuffer.wrap(buff);
                bb.order(ByteOrder.LITTLE_ENDIAN);
                header.setLength(bb.getInt());
                header.setPacketType(bb.getInt());
            }
        }
        return ret;
    }

    /**
     * Fills bb to its capacity from con, asking for at most payloadSize bytes per receive call,
     * then flips it so the caller reads little-endian values from the start. With capacity 100000
     * and the default payloadSize this takes one read of 65540 bytes and one of 34460. A failed
     * receive stops the loop and returns false, leaving bb partly filled and not flipped.
     */
    private boolean readBuffer(NkLTCPConnection con, ByteBuffer bb, int timeout) {
        boolean ret = false;

        if (con != null && bb != null) {
            // bbが満杯になるまで読み込み
            int size = bb.capacity();
            // An empty buffer counts as success with nothing read; callers rely on this for
            // packets that are only a header.
            if (size <= 0) {
                return true;
            }

            // リトルエンディアンに設定
            bb.order(ByteOrder.LITTLE_ENDIAN);

            if (size > 0) {
                // Scratch array sized by payloadSize, so recvlen can never exceed it.
                byte[] buff = new byte[payloadSize];
                int recvlen = 0;
                while (size > 0) {
                    recvlen = Math.min(size, payloadSize);
                    ret = con.receive(buff, recvlen, timeout);
                    if (!ret)
                        break;

                    bb.put(buff, 0, recvlen);
                    size -= recvlen;
                }
            }

            if (ret) {
                ((Buffer) bb).flip();
            }
        }

        return ret;
    }

    private synchronized boolean getConnected() {
        return connected;
    }

    @Override
    public boolean changeReceiveSetting(int nPayloadSize, int nReceiveTimeout) {
        int nRet = 0;
        if (nPayloadSize > 0 && nReceiveTimeout > 0) {
            payloadSize = nPayloadSize;
            receiveTimeout = nReceiveTimeout;
            StringBuilder builder = new StringBuilder();
            builder.append("mPayloadSize is ");
            builder.append(nPayloadSize);
            builder.append("mReceiveTimeout is ");
            builder.append(nReceiveTimeout);
            nRet = 1;
        }
        return (nRet != 0);
    }

    @Override
    public boolean connect() {
        boolean ret = false;

        if (commandConnection != null) {
            ret = commandConnection.connect();
        }

        if (ret) {
            ret = sendInitCommand();
        }

        if (ret) {
            if (commandConnection != null) {
                NkLPTPIPHeader header = new NkLPTPIPHeader();
                ret = readHeader(commandConnection, header, 10000);
                // A length below 8 would make the payload size negative.
                if (ret && header.getLength() < HEADER_SIZE) {
                    ret = false;
                }
                if (ret) {
                    // buffにデータを読み込む
                    int size = header.getLength() - HEADER_SIZE;
                    ByteBuffer bb = ByteBuffer.allocate(size);
                    ret = readBuffer(commandConnection, bb, 10000);
                    if (size > 0 && ret == true) {
                        // 受信成功
                        if ((header.getPacketType() == 2 && size < 4 + NkLPTPIPConnection.UUID_SIZE + 4)
                                || (header.getPacketType() == 5 && size < 4)) {
                            ret = false;
                        } else if (header.getPacketType() == 2) {
                            sessionId = bb.getInt();

                            // Guid
                            byte[] guid = new byte[NkLPTPIPConnection.UUID_SIZE];
                            bb.get(guid, 0, NkLPTPIPConnection.UUID_SIZE);
                            UUID cameraGuid = UUID.nameUUIDFromBytes(guid);

                            // DeviceName
                            int deviceNameSize = header.getLength() - HEADER_SIZE - 4  /*sessionId*/ - NkLPTPIPConnection.UUID_SIZE - 4 /*version*/;
                            byte[] deviceNameBytes = new byte[deviceNameSize];
                            bb.get(deviceNameBytes, 0, deviceNameSize);
                            String deviceName = new String(deviceNameBytes);

                            // Version
                            int version = bb.getInt();

                            ret = true;
                        } else if (header.getPacketType() == 5) {
                            ackReason = bb.getInt();
                            StringBuilder sb = new StringBuilder();
                            sb.append("InitCommandAck reason = ");
                            sb.append(ackReason.toString());
                            // A type-5 reply always ends the handshake as a failure, after its
                            // reason has been recorded.
                            ret = false;
                        }
                    }
                }
            }
        }

        if (ret) {
            if (eventConnection != null) {
                ret = eventConnection.connect();
            }
        }

        // イベント接続開始要求送信
        if (ret) {
            if (eventConnection != null) {
                // Event init request: length 12, type 3, then the session id from the command ack,
                // which ties the event socket to this session.
                ByteBuffer byteBuffer = ByteBuffer.allocate(12);
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                byteBuffer.putInt(12); // size
                byteBuffer.putInt(3); // type
                byteBuffer.putInt(sessionId); // sessionID
                ret = eventConnection.send(byteBuffer.array());
            } else {
                ret = false;
            }
        }

        // イベント接続開始要求受信
        if (ret) {
            if (eventConnection != null) {
                NkLPTPIPHeader header = new NkLPTPIPHeader();
                ret = readHeader(eventConnection, header, 10000);
                if (ret) {
                    // Payloadを受け取る
                    int payLoadSize = header.getLength() - HEADER_SIZE;
                    // A reply that is only a header is accepted as success without reading
                    // further.
                    if (payLoadSize > 0) {
                        ByteBuffer byteBuffer = ByteBuffer.allocate(payLoadSize);
                        ret = readBuffer(eventConnection, byteBuffer, 10000);
                        // Only a type-5 reply fails here; any other type that has a payload is
                        // accepted.
                        if (ret && header.getPacketType() == 5) {
                            if (byteBuffer.remaining() >= 4) {
                                ackReason = byteBuffer.getInt();
                                StringBuilder sb = new StringBuilder();
                                sb.append("InitEventAck reason = ");
                                sb.append(ackReason.toString());
                            }
                            ret = false;
                        }
                    }
                }
            }
        }

        setConnected(ret);
        return ret;
    }

    @Override
    public void disconnect() {
        // Closes both sockets and clears the flag even if connect() never succeeded.
        if (commandConnection != null) {
            commandConnection.disconnect();
        }
        if (eventConnection != null) {
            eventConnection.disconnect();
        }
        setConnected(false);
    }

    @Override
    public boolean isConnectBT() {
        return false;
    }

    @Override
    public boolean isConnectWifi() {
        return getConnected();
    }

    @Override
    public boolean isConnected() {
        return getConnected();
    }

    @Override
    public boolean operationRequest(NkLReqResContainer req) {
        boolean ret = false;
        // PTP/IP Headerにマッピングする部分
        if (commandConnection != null) {
            // HEADER + DataPhase + CODE + TRANS + PARAMS()
            int size = HEADER_SIZE + 4 + 2 + 4 + (4 * req.getParams().length);
            // bufferを作る。
            ByteBuffer bb = ByteBuffer.allocate(size);
            // リトルエンディアンに設定
            bb.order(ByteOrder.LITTLE_ENDIAN);

            // ちゃんと値を入れておく。
            bb.putInt(size); // lenght
            bb.putInt(6); // packetType
            Integer dataPhase = responseCodeFlags.get(req.getCode());
            if (dataPhase != null) {
                bb.putInt(dataPhase);
            } else {
                // データなし、またはデータ受信
                bb.putInt(1);
            }
            bb.putShort((short) req.getCode()); // キー
            bb.putInt(req.getTransactionID());
            for (int i = 0; i < req.getParams().length; i++) {
                bb.putInt(req.getParams()[i]);
            }
            // プロパティをbyteに直してsocketに送信
            ret = commandConnection.send(bb.array());
        }
        return ret;
    }


    @Override
    public boolean probeProc() {
        boolean ret = false;
        if (eventConnection != null) {
            // event接続に対するドメインプロービングリクエスト送信
            ByteBuffer byteBuffer = ByteBuffer.allocate(HEADER_SIZE);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.putInt(HEADER_SIZE); // size
            byteBuffer.putInt(13); // type
            ret = eventConnection.send(byteBuffer.array());
        }
        if (ret) {
            // event接続から応答確認
            if (eventConnection != null) {
                NkLPTPIPHeader header = new NkLPTPIPHeader();
                ret = readHeader(eventConnection, header, 10000);
                if (ret) {
                    if (header.getPacketType() != 14) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("ProbeResponse fail 2   ").append(header.getPacketType());

                        int payLoadSize = header.getLength() - HEADER_SIZE;
                        if (header.getPacketType() == 8) {
                            pendingEvent = new NkLEventContainer();
                            readEventPayload(payLoadSize, pendingEvent);
                        } else if (payLoadSize >= 0) {
                            ByteBuffer byteBuffer = ByteBuffer.allocate(payLoadSize);
                            readBuffer(eventConnection, byteBuffer, EVENT_TIME_OUT);
                        }
                    }
                }
            }
        }

        setConnected(ret);
        return ret;
    }

    @Override
    public boolean receive(NkLContainer res) {
        boolean ret = false;

        // PTP/IP Headerにマッピングする部分
        if (commandConnection != null) {

            NkLPTPIPHeader header = new NkLPTPIPHeader();
            readHeader(commandConnection, header, receiveTimeout);
            if (header.getPacketType() == 7) {
                res.setKind(0);
                NkLReqResContainer result = new NkLReqResContainer();
                res.setResponse(result);
                // buffにデータを読み込む
                int size = header.getLength() - HEADER_SIZE;
                // Payloads of 1 to 5 bytes are too short to hold a code and a transaction id.
                if (size < 0 || (size > 0 && size < 2 + 4)) {
                    return false;
                }
                ByteBuffer bb = ByteBuffer.allocate(size);
                ret = readBuffer(commandConnection, bb, receiveTimeout);

                if (size > 0 && ret == true) {
                    // 受信成功
                    result.setCode((short) bb.getShort());
                    result.setTransactionID(bb.getInt());

                    // 加えて、ドメインログ出力
                    {
                        StringBuilder sb = new StringBuilder();
                        sb.append("WIFI PTP Response : ResponseID = 0x");
                        sb.append(Integer.toHexString(result.getCode()));
                        sb.append(" Success");
                    }

                    int paramSize = 0;
                    // A 14-byte payload gives (14 - 6) / 4 = 2 parameters.
                    paramSize = (size - 2 - 4) / 4;
                    int[] params = new int[paramSize];
                    for (int i = 0; i < paramSize; i++) {
                        params[i] = bb.getInt();
                    }
                    result.setParams(params);

                }

            } else if (header.getPacketType() == 9) {

                // 複数回に分けて分割されている場合があるのでたしこんでいかないといけない
                res.setKind(1);
                NkLDataContainer result = new NkLDataContainer();
                res.setData(result);

                // データのトランザクションIDと、サイズを読み込む
                int size = header.getLength() - HEADER_SIZE;
                // The start-data payload needs 12 bytes: 4 for the transaction id and 8 for the
                // total length.
                if (size < 0 || (size > 0 && size < 4 + 8)) {
                    return false;
                }
                ByteBuffer bb = ByteBuffer.allocate(size);
                ret = readBuffer(commandConnection, bb, receiveTimeout);
                long dataSize = 0;
                if (size > 0 && ret == true) {
                    // 受信成功
                    // Transaction IDを格納する
                    result.setTransactionID(bb.getInt());
                    // データサイズを格納する
                    dataSize = bb.getLong();
                };

                // The whole transfer is gathered into one array, so the total must fit an int; a
                // negative or larger value fails before any chunk is read.
                if (dataSize > 2147483647 || dataSize < 0) // intにキャスト
                 {
                    StringBuilder sb = new StringBuilder();
                    sb.append("receive ");
                    sb.append("totalDataLength = ");
                    sb.append(dataSize);
                    return false;
                }

                // Sized to the announced total; the chunks must fill it without overflowing it.
                ByteBuffer totalBb = ByteBuffer.allocate((int) dataSize);
                while (true) {
                    // Reads each chunk's header into the same object; every chunk carries its own
                    // transaction id, which must match the start packet.
                    ret = readHeader(commandConnection, header, receiveTimeout);
                    if (ret == true) {

                        if ((header.getPacketType() == 10)
                                || (header.getPacketType() == 12)) {
                            // buffにデータを読み込む sizeを再設定
                            size = header.getLength() - HEADER_SIZE;
                            // Rejects chunks too short for the id or larger than the space left.
                            // With 10 bytes left, a 20-byte payload (16 data bytes) fails here
                            // instead of overflowing totalBb.
                            if (size < 4 || size - 4 > totalBb.remaining()) {
                                ret = false;
                                break;
                            }
                            // 使いまわすから一度リセット
                            ((Buffer) bb).clear();
                            bb = ByteBuffer.allocate(size);

                            boolean sucsess = readBuffer(commandConnection, bb, receiveTimeout);
                            if (size > 0 && sucsess == true) {
                                // 受信成功
                                int id = bb.getInt();
                                if (result.getTransactionID() == id) {

                                    // The data length is the payload minus the 4-byte id.
                                    byte[] input = new byte[header.getLength() - HEADER_SIZE - 4];// -4は、transactionIDの分
                                    bb.get(input, 0, header.getLength() - HEADER_SIZE - 4);
                                    // 該当のバイト列格納
                                    totalBb.put(input);
                                    // 終わりだったら
                                    if (header.getPacketType() == 12) {
                                        // 最終値格納
                                        result.setPayload(totalBb.array());
                                        // 正常終了
                                        ret = true;
                                        break;
                                    }
                                } else {
                                    // トランザクションIDが不正
                                    ret = false;
                                    break;
                                }
                            } else {
                                // データが読み取れなかった場合
                                ret = false;
                                break;
                            }
                        } else {
                            // パケットタイプが不正
                            ret = false;
                            break;
                        }

                    } else {
                        // ヘッダが読み取れなかった場合
                        ret = false;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public boolean receiveEvent(NkLEventContainer result) {
        boolean ret = false;

        if (result != null && eventConnection != null) {
            if (pendingEvent == null) {
                NkLPTPIPHeader header = new NkLPTPIPHeader();
                ret = readHeader(eventConnection, header, EVENT_TIME_OUT);
                if (ret) {
                    if (header.getPacketType() == 8) {
                        // Payloadを受け取る
                        int payLoadSize = header.getLength() - HEADER_SIZE;
                        ret = readEventPayload(payLoadSize, result);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("receiveEvent Err type = ");
                        sb.append(header.getPacketType());
                    }
                }
            } else {
                // Copies the parked event and clears it, so it is delivered only once.
                result.setCode(pendingEvent.getCode());
                result.setTransactionID(pendingEvent.getTransactionID());
                result.setParams(pendingEvent.getParams());
                ret = true;
                pendingEvent = null;
            }
        }
        return ret;
    }

    @Override
    public boolean sendData(NkLDataContainer data) {
        boolean ret = false;
        // PTP/IP Headerにマッピングする部分
        if (commandConnection != null) {
            // HEADER + TRANS + DataLength
            int size = HEADER_SIZE + 4 + 8;
            int datasize = 0;

            ByteBuffer bb = ByteBuffer.allocate(size);
            // リトルエンディアンに設定
            bb.order(ByteOrder.LITTLE_ENDIAN);

            // ちゃんと値を入れておく。
            bb.putInt(size); // lenght

            bb.putInt(9); // packetType
            bb.putInt(data.getTransactionID());
            // プロパティをbyteに直してsocketに送信
            bb.putLong(data.getPayload().length);
            ret = commandConnection.send(bb.array());

            // 値が設定されていて、送信ができたらここに入る。
            if (ret == true) {
                // 上記で設定しているので大丈夫
                datasize = data.getPayload().length;
                // HEADER+シーケンス数+payload
                size = HEADER_SIZE + 4 + datasize;
                bb = ByteBuffer.allocate(size);
                // リトルエンディアンに設定
                bb.order(ByteOrder.LITTLE_ENDIAN);
                bb.putInt(size); // lenght
                bb.putInt(12); // packetType
                bb.putInt(data.getTransactionID());
                // プロパティをbyteに直してsocketに送信
                bb.put(data.getPayload());
                // プロパティをbyteに直してsocketに送信
                ret = commandConnection.send(bb.array());
            }

        }
        return ret;
    }

}
