/*
 * Defines a request that sends the int given at construction as its only parameter, and
 * getCommandCode fixes the operation for the SessionBoundRequest base. getSupportedCodes builds a
 * new set holding that code on each call.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class GetStorageInfoCommand extends SessionBoundRequest {
    private final int param;

    public GetStorageInfoCommand(PtpSession session, int param) {
        super(session);
        this.param = param;
    }

    /**
     * Must contain the same code that getCommandCode returns.
     */
    public static Set getSupportedCodes() {
        HashSet hashSet = new HashSet();
        hashSet.add((short) 4101);
        return hashSet;
    }

    @Override
    public int[] getParams() {
        return new int[]{this.param};
    }

    @Override
    public short getCommandCode() {
        return (short) 4101;
    }
}
