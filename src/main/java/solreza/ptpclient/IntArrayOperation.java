/*
 * Runs a transaction whose command is a LiveViewSession. On an OK response, it decodes the data as
 * a little-endian count followed by that many 32-bit integers. parseValues and getValues share the
 * values array under the object lock, so a reader sees either the empty default or a fully built
 * array.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;

public class IntArrayOperation extends PtpTransaction {
    private static final String TAG = "t6";
    private int[] values = new int[0];

    public IntArrayOperation(PtpSession session) {
        super(session);
    }

    private synchronized void parseValues(PtpPacket packet) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(packet.getData())
                    .order(ByteOrder.LITTLE_ENDIAN);
            int count = buffer.getInt();
            // Rejects a count larger than the remaining bytes can hold before allocating anything.
            // For example, a count of 3 needs at least 12 more bytes. A negative count passes this
            // check, then fails in the array allocation and lands in the same catch.
            if (count > buffer.remaining() / Integer.BYTES) {
                throw new BufferUnderflowException();
            }
            values = new int[count];
            for (int i = 0; i < count; i++) {
                values[i] = buffer.getInt();
            }
            setSucceeded(true);
        } catch (Exception e) {
            // On any failure, values goes back to empty and success stays unset.
            values = new int[0];
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public static Set getSupportedCodes() {
        return LiveViewSession.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        // Codes other than OK leave values and success untouched.
        if (packet.getCode() == ResponseCodes.OK) {
            parseValues(packet);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new LiveViewSession(getConnection());
    }

    public synchronized int[] getValues() {
        return values;
    }
}
