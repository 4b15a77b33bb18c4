/*
 * Turns raw incoming packets into PtpMessage2 results, keeping state across calls so that a data
 * transfer spread over several packets can be reassembled. That state is the active transaction
 * id, the byte count announced by the data header, a flag for pending continuation packets, and
 * the buffer that collects them. One instance must receive packets in arrival order. An event or
 * an error drops any transfer in progress.
 */
package solreza.ptpclient;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * Class that parses incoming messages into PtpMessage2 obj
 */
public class PtpResponseParser {
    private final static String logTag = "r";

    private final ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream(1024 * 1024); //set buffer 1MB
    /**
     * Holds the bytes announced by the current data header, minus its 12-byte header; completeData
     * compares this with the buffer's size.
     */
    private long dataBufferSize = 0;
    /**
     * A value of 0 means no transfer is open; handleDataHeader treats any other value as an open
     * transaction.
     */
    private int transactionId = 0;
    /**
     * Stays true while more packets of a transfer are expected, which routes ordinary packets to
     * collectData instead of parseMessage.
     */
    private boolean receiving = false;


    /**
     * Container type -23902 is an event, -23131 (the value PtpPacketEncoder writes first) goes to
     * dispatch, and anything else gives null. Any exception, such as a payload too short to read,
     * becomes an IntMessage carrying the id captured before reset clears it.
     */
    public PtpMessage2 analyze(RawPtpPacket message) {
        try {
            switch (message.getContainerType()) {
                case (short) -23902:
                    return parseEvent(message);
                case (short) -23131:
                    return dispatch(message);
                default:
                    return null;
            }
        } catch (Exception e) {
            PtpLogger.error(logTag, "analyze error", e);
            int id = transactionId;
            reset();

            //return error message as handled result.
            return new IntMessage(id);
        }
    }

    /**
     * A packet whose header byte 2 is 2 is first checked for a cancel; if its header byte 3 is
     * also 1, it is parsed as a new message even mid-transfer. Any other packet is parsed when no
     * transfer is open and appended to the buffer when one is.
     */
    private PtpMessage2 dispatch(RawPtpPacket packet) {
        if (packet.getHeaderByte2() == 2) {
            PtpMessage2 canceled = tryParseCancel(packet);
            if (canceled != null) {
                return canceled;
            }
        }

        if (packet.getHeaderByte2() == 2 && packet.getHeaderByte3() == 1) {
            return parseMessage(packet);
        } else if (receiving == false) {
            return parseMessage(packet);
        } else {
            return collectData(packet);
        }
    }

    /**
     * Reads the same 12-byte header as parseMessage. Message code 4 with container type 16385 ends
     * the transfer with an IntResult and drops buffered data; anything else returns null so that
     * dispatch carries on.
     */
    private PtpMessage2 tryParseCancel(RawPtpPacket packet) {
        byte[] buff = packet.getData();
        if (buff.length > 0) {
            ByteBuffer payloadBuffer = ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN);
            int receivedPacketSize = payloadBuffer.getInt();
            short packetType = payloadBuffer.getShort();
            short containType = payloadBuffer.getShort();
            int sid = payloadBuffer.getInt();

            ReceivedPacket message = new ReceivedPacket(receivedPacketSize, packetType, containType, sid, payloadBuffer);

            if (message.getCode() == 4 && message.getContainerType() == 16385) {
                IntResult result = new IntResult(transactionId);
                reset();
                return result;
            }
        }
        return null;
    }

    private PtpMessage2 collectData(RawPtpPacket packet) {
        byte receiveContainer = packet.getHeaderByte3();
        // Header byte 3 of 3 ends the transfer and discards the buffer. A value of 1 marks the
        // last continuation packet, so receiving is cleared but its bytes are still appended, and
        // null follows because nothing is complete yet.
        if (receiveContainer == 3) {
            //export result.
            IntResult result = new IntResult(transactionId);
            reset();
            return result;
        }
        if (receiveContainer == 1) {
            receiving = false;

        }

        byte[] buffer = packet.getData();
        dataBuffer.write(buffer, 0, buffer.length);

        return null;
    }

    private void reset() {
        dataBuffer.reset();
        dataBufferSize = 0;
        transactionId = 0;
        receiving = false;
    }

    private PtpMessage2 handleDataHeader(RawPtpPacket packet, ReceivedPacket message) {
        PtpSequenceMismatch sequenceError = null;
        // A header for a different id while one is open drops the old transfer and returns a
        // PtpSequenceMismatch; otherwise this returns null.
        if (transactionId != 0 && transactionId != message.getTransactionId()) {
            sequenceError = new PtpSequenceMismatch(transactionId, message.getTransactionId());
            reset();
        }

        transactionId = message.getTransactionId();
        byte receiveContainer = packet.getHeaderByte3();
        if (receiveContainer != 1 && receiveContainer != 3) {
            receiving = true;
        }
        // Subtracts the 12 header bytes and reads the result as unsigned, so an announced 1036
        // expects 1024 bytes.
        dataBufferSize = (long) (message.getLength() - 12) & 0xFFFFFFFFL;
        ByteBuffer body = message.getPayload();
        dataBuffer.write(body.array(), body.position(), body.limit() - body.position());

        return sequenceError;
    }

    private PtpMessage2 parseResponse(RawPtpPacket packet, ReceivedPacket message) {
        // Reads one int per four payload bytes, with at most three, so a 10-byte payload gives two
        // parameters and its last two bytes are ignored.
        int paramCount = message.getPayloadLength() / 4;
        if (paramCount > 3) {
            paramCount = 3;
        }

        int[] params = new int[paramCount];
        for (int i = 0; i < paramCount; i++) {
            params[i] = message.getPayload().getInt();
        }

        return new DataResponse(message.getContainerType(), params);
    }

    private PtpMessage2 completeData(RawPtpPacket packet, ReceivedPacket message) {
        // Takes up to five int parameters and then checks that the collected byte count equals the
        // announced one. A mismatch, such as 1000 of 1024, is logged and returns an IntMessage;
        // otherwise a PtpPacket carries the buffered bytes and the state resets for the next
        // transfer.
        int paramCount = message.getPayloadLength() / 4;
        if (paramCount > 5) {
            paramCount = 5;
        }
        int[] params = new int[paramCount];
        for (int i = 0; i < paramCount; i++) {
            params[i] = message.getPayload().getInt();
        }

        // An end-data packet for another id discards the buffer, after which both counts are zero,
        // so the result carries no data.
        if (transactionId != message.getTransactionId()) {
            reset();
        }

        if (dataBufferSize != dataBuffer.size()) {
            PtpLogger.info(logTag, String.format(Locale.JAPAN, "dataBufferSize miss match [dataBufferSize : %d, dataBufferStream : %d", dataBufferSize, dataBuffer.size()));
            int id = transactionId;
            reset();
            //return error message as handled result.
            return new IntMessage(id);
        }

        byte[] data = dataBuffer.size() > 0 ? dataBuffer.toByteArray() : new byte[0];
        PtpPacket result = new PtpPacket(message.getContainerType(), message.getTransactionId(), params, data);
        reset();
        return result;
    }

    private PtpMessage2 parseEvent(RawPtpPacket message) {
        // Drops any open transfer first. A non-empty payload shorter than 16 bytes throws, and
        // analyze then returns an IntMessage with id 0 because reset already ran.
        reset();

        byte[] buff = message.getData();
        if (buff.length > 0) {
            ByteBuffer payloadBuffer = ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN);

            byte[] param1 = new byte[8];
            payloadBuffer.get(param1);
            byte[] param2 = new byte[8];
            payloadBuffer.get(param2);
            return new PtpEvent(message.getCode(), param1, param2);
        }
        return null;
    }

    /**
     * Reads a 12-byte header (size, type, container type, transaction id), then sends message code
     * 2 to the data header, 3 to completion and 4 to a plain response. Other codes and empty
     * packets give null.
     */
    private PtpMessage2 parseMessage(RawPtpPacket packet) {
        byte[] buff = packet.getData();
        if (buff.length > 0) {
            ByteBuffer payloadBuffer = ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN);
            int receivedPacketSize = payloadBuffer.getInt();
            short packetType = payloadBuffer.getShort();
            short containType = payloadBuffer.getShort();
            int sid = payloadBuffer.getInt();

            ReceivedPacket message = new ReceivedPacket(receivedPacketSize, packetType, containType, sid, payloadBuffer);

            if (message.getCode() == 2) {
                return handleDataHeader(packet, message);
            } else if (message.getCode() == 3) {
                return completeData(packet, message);
            } else if (message.getCode() == 4) {
                return parseResponse(packet, message);
            }
        }
        return null;

    }
}
