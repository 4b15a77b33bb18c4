/*
 * Sends a fixed command code whose single parameter is one more than the session id.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class IndexedCommand extends SessionBoundRequest {
    private final int index;

    public IndexedCommand(PtpSession connection) {
        super(connection);
        // Computed once here: a session id of 0 gives 1, later id changes are not seen, and
        // Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        this.index = connection.getSessionId() + 1;
    }

    @Override
    public short getCommandCode() {
        return 4098;
    }

    @Override
    public int[] getParams() {
        return new int[]{this.index};
    }

    public int getIndex() {
        return this.index;
    }

    public static Set getSupportedCodes() {
        HashSet set = new HashSet();
        set.add((short) 4098);
        return set;
    }
}
