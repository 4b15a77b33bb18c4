/*
 * Sends a fixed command code with an empty parameter array.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class NoParameterCommand extends SessionBoundRequest {
    public NoParameterCommand(PtpSession connection) {
        super(connection);
    }

    @Override
    public short getCommandCode() {
        return -28159;
    }

    @Override
    public int[] getParams() {
        return new int[0];
    }

    /**
     * The set holds only the code from getCommandCode, boxed as Short, so lookups must use Short
     * values.
     */
    public static Set getSupportedCodes() {
        HashSet set = new HashSet();
        set.add((short) -28159);
        return set;
    }
}
