/*
 * Issues request code 0x101B with three 32-bit parameters in constructor order. getSupportedCodes
 * builds a fresh one-element set holding that same code on each call.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class ParameterizedCommand extends SessionBoundRequest {
    private final int firstParam;
    private final long secondParam;
    private final int thirdParam;

    public ParameterizedCommand(PtpSession session, int firstParam, long secondParam, int thirdParam) {
        super(session);

        this.firstParam = firstParam;
        this.secondParam = secondParam;
        this.thirdParam = thirdParam;
    }

    public static Set getSupportedCodes() {
        Set<Short> codes = new HashSet<>();
        codes.add((short) 0x101B);
        return codes;
    }

    @Override
    public int[] getParams() {
        // The long middle parameter is narrowed to its low 32 bits, so 0x100000005L is sent as 5.
        return new int[]{firstParam, (int) secondParam, thirdParam};
    }

    @Override
    public short getCommandCode() {
        return (short) 0x101B;
    }
}
