/*
 * Request under operation code 0x1016 that sends a 16-bit code as its only parameter and the given
 * byte array, uncopied, as its data.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * SetDevicePropValue (0x1016): the property code as the only parameter and the value bytes as the
 * data phase.
 */
public class OpaqueDataCommand extends SessionBoundRequest implements ReadableResponse {
    private final short propCode;
    private final byte[] payload;

    public OpaqueDataCommand(PtpSession session, short propCode, byte[] payload) {
        super(session);
        this.propCode = propCode;
        this.payload = payload;
    }

    public static Set getSupportedCodes() {
        Set codes = new HashSet();
        codes.add((short) 0x1016);
        return codes;
    }

    @Override
    public int[] getParams() {
        // The mask keeps the 16 bits unsigned: (short) 0x9000 is -28672 and would widen to
        // 0xFFFF9000, but masked it becomes 0x00009000, 36864.
        return new int[]{this.propCode & 0xFFFF};
    }

    @Override
    public short getCommandCode() {
        return (short) 0x1016;
    }

    @Override
    public byte[] getBytes() {
        return this.payload;
    }
}
