/*
 * Runs a TripleParamCommand built from the given ValueTriple. On response code OK it parses the
 * reply as a little-endian int count followed by that many ints. getValues returns the parsed
 * values, and any parse failure leaves an empty array.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;

public class IntArrayCommand extends PtpTransaction {
    private static final String TAG = "k5";
    private final ValueTriple params;
    /**
     * Starts empty so getValues never returns null, even before a response or after a non-OK code.
     */
    private int[] values = new int[0];

    public static Set getSupportedCodes() {
        return TripleParamCommand.getSupportedCodes();
    }

    public IntArrayCommand(PtpSession connection, ValueTriple params) {
        super(connection);
        this.params = params;
    }

    @Override
    public PtpAction createCommand() {
        return new TripleParamCommand(this.getConnection(), params);
    }

    @Override
    public void handleResponse(PtpPacket resp) {
        // Non-OK responses leave the values empty and success unset.
        if (resp.getCode() == ResponseCodes.OK) {
            parseResponse(resp);
        }
    }

    private void parseResponse(PtpPacket resp) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(resp.getData()).order(ByteOrder.LITTLE_ENDIAN);
            int size = buffer.getInt();
            // Checks the count against the bytes left before allocating, so a corrupt count cannot
            // force a huge array; with 12 bytes of data, 8 remain after the count, which allows at
            // most 2 ints.
            if (size > buffer.remaining() / 4) {
                throw new BufferUnderflowException();
            }
            // A negative count throws NegativeArraySizeException here, which is handled below like
            // any other parse error.
            int[] result = new int[size];
            for (int index = 0; index < result.length; ++index) {
                result[index] = buffer.getInt();
            }
            // For example, bytes 02000000 05000000 07000000 yield [5, 7].
            this.values = result;
            this.setSucceeded(true);
        } catch (Exception e) {
            this.values = new int[0];
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }


    public long getTimeoutMs() {
        return Long.MAX_VALUE;
    }

    public int[] getValues() {
        return values;
    }

}
