/*
 * Builds a session-bound request with operation code 0x9533 whose only parameter is the int given
 * at construction. getSupportedCodes reports the same code, so both literals must change together.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class SingleIntCommand extends SessionBoundRequest {
    public static Set getSupportedCodes() {
        Set<Short> set = new HashSet<>();
        short code = (short) 0x9533;
        set.add(code);
        return set;
    }

    private final int value;

    public SingleIntCommand(PtpSession session, int value) {
        super(session);
        this.value = value;
    }

    @Override
    public int[] getParams() {
        return new int[]{value};
    }

    @Override
    public short getCommandCode() {
        return (short) 0x9533;
    }
}
