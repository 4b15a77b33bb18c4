/*
 * Builds a request that carries two int parameters under one fixed command code, taking its
 * transaction id from the session at construction.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class DualArgCommand extends SessionBoundRequest {
    private final int paramA;
    private final int paramB;

    public DualArgCommand(PtpSession connection, int a, int b) {
        super(connection);
        this.paramA = a;
        this.paramB = b;
    }

    /**
     * Returns a new mutable set on each call, holding only the code getCommandCode returns, so
     * callers can check device support against it.
     */
    public static Set supportedCodes() {
        Set set = new HashSet();
        set.add((short) -28155);
        return set;
    }

    @Override
    public int[] getParams() {
        return new int[]{this.paramA, this.paramB};
    }

    @Override
    public short getCommandCode() {
        return (short) -28155;
    }
}
