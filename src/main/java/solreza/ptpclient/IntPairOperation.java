/*
 * Builds a session-bound request with command code 0x920C and two int parameters: the first as
 * given and the second after divideByHundred.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * Request with two int parameters; the second one is divided by 100 before sending.
 */
public class IntPairOperation extends SessionBoundRequest {
    private final int first;
    private final int second;

    public IntPairOperation(final PtpSession session, final int first, final int second) {
        super(session);
        this.first = first;
        this.second = second;
    }

    /**
     * Integer division truncates toward zero, so 250 becomes 2, -250 becomes -2, and anything from
     * -99 to 99 becomes 0.
     */
    private int divideByHundred(int value) {
        return value / 100;
    }

    public static Set getSupportedCodes() {
        final Set supportedCodes = new HashSet();
        supportedCodes.add((short) 0x920C);
        return supportedCodes;
    }

    @Override
    public int[] getParams() {
        return new int[]{first, divideByHundred(second)};
    }

    @Override
    public short getCommandCode() {
        return (short) 0x920C;
    }
}
