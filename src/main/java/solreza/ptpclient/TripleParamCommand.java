/*
 * Builds a session-bound request with operation code 0x1007 that carries the three ValueTriple
 * values as parameters, in first, second, third order. getSupportedCodes repeats the same code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class TripleParamCommand extends SessionBoundRequest {
    public static Set getSupportedCodes() {
        Set<Short> set = new HashSet<>();
        short code = (short) 0x1007;
        set.add(code);
        return set;
    }


    /**
     * Must not be null, because getParams reads it on each call.
     */
    private final ValueTriple params;

    public TripleParamCommand(PtpSession session, ValueTriple params) {
        super(session);
        this.params = params;
    }

    @Override
    public int[] getParams() {
        return new int[]{params.getFirst(), params.getSecond(), params.getThird()};
    }

    @Override
    public short getCommandCode() {
        return (short) 0x1007;
    }
}
