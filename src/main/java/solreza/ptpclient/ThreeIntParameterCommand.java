/*
 * Sends a fixed command code with three int parameters, stored at construction and returned in
 * constructor order.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class ThreeIntParameterCommand extends SessionBoundRequest {

    private int first;
    private int second;
    private int third;

    public ThreeIntParameterCommand(PtpSession ptpSession, int param0, int param1, int param2) {
        super(ptpSession);
        this.first = param0;
        this.second = param1;
        this.third = param2;
    }

    @Override
    public int[] getParams() {
        return new int[] {first, second, third};
    }

    @Override
    public short getCommandCode() {
        // The value fits in a short, so the cast leaves it unchanged.
        return (short) -27548;
    }

    /**
     * The set holds the same code as getCommandCode, boxed as Short, so lookups must use Short
     * values.
     */
    public static Set getSupportedCodes() {
        HashSet set = new HashSet();
        set.add((short) -27548);
        return set;
    }
}
