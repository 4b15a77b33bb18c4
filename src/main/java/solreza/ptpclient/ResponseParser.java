/*
 * Turns incoming framed packets into PtpMessage2 results and keeps a data buffer and the current
 * transaction id across calls. A code 9 packet records the transaction id and clears the buffer.
 * Codes 10 and 12 append their bodies after a matching 4-byte id. Code 7 reads a response code and
 * parameters, attaches the collected bytes as a PtpPacket and resets state. These calls must
 * arrive in that order for data to reach the packet. Codes 2, 4, 5 and 14 reset state and yield
 * their own messages, and any other code returns null.
 */
package solreza.ptpclient;

import java.io.ByteArrayOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.UUID;

public class ResponseParser {
    private static final String TAG = "t7";

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private int transactionId = 0;

    public PtpMessage2 parse(ByteStreamBuffer response) {
        int length;
        int responseCode = response.getCode();
        try {
            switch (responseCode) {
                case 2:
                    return parseObjectInfo(response);
                case 4:
                    return parseCancel(response);
                case 5:
                    return parseIntResult(response);
                case 7:
                    return parseDataPacket(response);
                case 9:
                    return parseTransactionStart(response);
                case 12:
                case 10:
                    return parseTransactionData(response);
                case 14:
                    return parseStartResult(response);
            }
            return null;
        } catch (Exception e) {
            PtpLogger.error(TAG, "analyze error", e);
            // The transaction id is captured before reset clears it, and that id is what the
            // returned IntMessage carries.
            length = this.transactionId;
            reset();
            return new IntMessage(length);
        }
    }

    private void reset() {
        this.buffer.reset();
        this.transactionId = 0;
    }

    private PtpMessage2 parseTransactionData(ByteStreamBuffer response) {
        byte[] body = response.getBody();
        if (body.length > 0) {
            ByteBuffer buffer = ByteBuffer
                    .wrap(body)
                    .order(ByteOrder.LITTLE_ENDIAN);

            int transactionId = buffer.getInt();
            // A chunk whose id differs from the recorded one discards everything collected and
            // returns a PtpSequenceMismatch holding both ids. With no transaction started, the
            // recorded id is 0, so any nonzero id mismatches.
            if (this.transactionId != transactionId) {
                PtpSequenceMismatch mismatch = new PtpSequenceMismatch(this.transactionId, transactionId);
                reset();
                return mismatch;
            } else {
                // Skips the leading 4-byte id; for a 10-byte body, bytes 4 to 9 are appended. An
                // empty body changes nothing, and a body of 1 to 3 bytes throws in getInt.
                this.buffer.write(body, 4, body.length - 4);
            }
        }
        return null;
    }

    private PtpMessage2 parseObjectInfo(ByteStreamBuffer response) {
        reset();
        byte[] body = response.getBody();
        if (body.length > 0) {
            ByteBuffer buffer = ByteBuffer.wrap(body)
                    .order(ByteOrder.LITTLE_ENDIAN);
            int storageId = buffer.getInt();

            // The storage id is little-endian, but the 16-byte UUID is read as two big-endian
            // longs, most significant half first.
            buffer.order(ByteOrder.BIG_ENDIAN);
            long high = buffer.getLong();
            long low = buffer.getLong();
            UUID uuid = new UUID(high, low);

            buffer.order(ByteOrder.LITTLE_ENDIAN);
            String identifier = "";
            int len = response.getLength();
            // The string size comes from the packet length rather than the body. A length of 40
            // gives bufLen 6: three 16-bit units are copied, then a 2-byte terminator is skipped.
            if (len - 32 > 0) {
                int bufLen = len - 34;
                if (bufLen > buffer.remaining()) {
                    throw new BufferUnderflowException();
                }
                ByteBuffer b = ByteBuffer.allocate(bufLen);
                for (int i = 0; i < bufLen / 2; i++) {
                    // Each unit is read little-endian and written into b, which is big-endian by
                    // default. This swaps each byte pair, so UTF-16LE text in the body decodes as
                    // UTF-16BE to the same characters.
                    b.putShort(buffer.getShort());
                }

                identifier = new String(b.array(), Charset.forName("UTF-16BE"));

                // skip the string terminator
                buffer.getShort();
            }
            // The final 32-bit value follows the terminator. When the length is 32 or less, no
            // string is read and this int follows the UUID directly.
            return new ObjectInfoResult(storageId, uuid, identifier, buffer.getInt());
        }
        // An empty body yields IntMessage(0); state was already reset on entry.
        return new IntMessage(0);
    }

    private PtpMessage2 parseCancel(ByteStreamBuffer response) {
        reset();
        return new EmptyResponse();
    }

    private PtpMessage2 parseIntResult(ByteStreamBuffer response) {
        reset();
        byte[] body = response.getBody();
        if (body.length > 0) {
            return new IntEvent(
                    ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).getInt());
        }
        return new IntMessage(0);
    }

    private PtpMessage2 parseDataPacket(ByteStreamBuffer response) {
        int length;
        PtpPacket dataPacket;
        byte[] body = response.getBody();
        if (body.length > 0) {
            ByteBuffer buffer = ByteBuffer.wrap(body)
                    .order(ByteOrder.LITTLE_ENDIAN);
            short code = buffer.getShort();
            int transactionId = buffer.getInt();

            length = response.getLength();
            // The parameter count is (length - 14) / 4, so a length of 22 gives 2 parameters. The
            // check below rejects a count the body cannot supply before allocating.
            int size = (length - 14) / 4;
            if (size > buffer.remaining() / Integer.BYTES) {
                throw new BufferUnderflowException();
            }
            int[] params = new int[size];
            for (int i = 0; i < size; i++) {
                params[i] = buffer.getInt();
            }

            // If the id differs from the started transaction, the collected data is dropped, and
            // the packet carries an empty data array instead of another transaction's bytes.
            if (this.transactionId != transactionId) {
                reset();
            }
            dataPacket = new PtpPacket(code, transactionId, params, this.buffer.toByteArray());
        } else {
            dataPacket = null;
        }
        // State is cleared after every code 7 packet, whether or not it had a body.
        reset();
        return dataPacket;
    }

    private PtpMessage2 parseStartResult(ByteStreamBuffer response) {
        reset();
        return new EmptyMessage();
    }

    private PtpMessage2 parseTransactionStart(ByteStreamBuffer response) {
        PtpSequenceMismatch mismatch;
        byte[] body = response.getBody();
        if (body.length > 0) {
            int transactionId = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).getInt();
            mismatch = null;
            // A recorded id of 0 means no transaction is in progress, so the first start never
            // reports a mismatch. A differing start still installs the new id below and returns
            // the mismatch.
            if (this.transactionId != 0 && this.transactionId != transactionId) {
                mismatch = new PtpSequenceMismatch(this.transactionId, transactionId);
                reset();
            }
            this.transactionId = transactionId;
            // Also clears the buffer when there is no mismatch, so a repeated start with the same
            // id begins collecting from empty.
            this.buffer.reset();
        } else {
            mismatch = null;
        }

        return mismatch;
    }
}
