/*
 * Request with operation code 0x9527, no parameters, and a data phase built from the DataPacket it
 * holds.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * データを付加して送信するコマンドの定義。
 *
 */
public class NCSendFwFileInfoCommand extends SessionBoundRequest implements ReadableResponse {

    /** データの値 */
    private final DataPacket payload;

    public NCSendFwFileInfoCommand(final PtpSession connection, final DataPacket payload) {
        super(connection);
        this.payload = payload;
    }

    @Override
    public short getCommandCode() {
        // -27353 as a short is 0x9527.
        return -27353;
    }

    @Override
    public int[] getParams() {
        // An empty array rather than null, so code that walks the parameters needs no null check.
        return new int[0];
    }

    @Override
    public byte[] getBytes() {
        // The payload is serialized when the bytes are requested, not when the command is built.
        return this.payload.toBytes();
    }

    /**
     * Builds a new set on each call containing only the same -27353 that getCommandCode returns.
     */
    public static Set<Short> getOperationCodes() {
        final Set<Short> operationCodes = new HashSet<Short>();
        operationCodes.add((short) -27353);
        return operationCodes;
    }

}
