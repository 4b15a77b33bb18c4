/*
 * Builds a parameterless request under one fixed command code, with a transaction id drawn from
 * the session at construction. supportedCodes returns a new set holding just that code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class NoArgCommand extends SessionBoundRequest {
    public NoArgCommand(PtpSession connection) {
        super(connection);
    }

    public static Set supportedCodes() {
        Set set = new HashSet();
        set.add((short) -28472);
        return set;
    }

    @Override
    public int[] getParams() {
        // No parameters is expressed as an empty array, not null.
        return new int[0];
    }

    @Override
    public short getCommandCode() {
        return (short) -28472;
    }
}
