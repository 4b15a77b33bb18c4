/*
 * Defines a request with no parameters for the SessionBoundRequest base. Each call to
 * getOperationCodes returns a new one-element set holding the code that getCommandCode returns, so
 * the two must change together.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * パラメータを持たないオペレーションコード0x90C7のコマンド
 *
 */
public class GetEventCommand extends SessionBoundRequest {

    public GetEventCommand(final PtpSession connection) {
        super(connection);
    }

    @Override
    public short getCommandCode() {
        // -28473 as a short is 0x90C7.
        return -28473;
    }

    @Override
    public int[] getParams() {
        return new int[0];
    }

    public static Set<Short> getOperationCodes() {
        final Set<Short> operationCodes = new HashSet<Short>();
        operationCodes.add((short) -28473);
        return operationCodes;
    }

}
