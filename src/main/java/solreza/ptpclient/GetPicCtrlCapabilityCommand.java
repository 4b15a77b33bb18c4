/*
 * Defines a request whose parameters come from an IntParams given at construction, and
 * getCommandCode fixes the operation for the SessionBoundRequest base. getOperationCodes returns a
 * new set holding that same code, so both must change together.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * intパラメータを送信するオペレーションコード0x90CFのコマンド
 *
 */
public class GetPicCtrlCapabilityCommand extends SessionBoundRequest {

    /** 送信するパラメータ */
    private final IntParams params;

    public GetPicCtrlCapabilityCommand(final PtpSession connection, final IntParams params) {
        super(connection);
        this.params = params;

    }

    @Override
    public short getCommandCode() {
        // -28465 as a short is 0x90CF.
        return -28465;
    }

    @Override
    public int[] getParams() {
        // Sends one or two parameters depending on how the IntParams was built.
        return this.params.toArray();
    }

    public static Set<Short> getOperationCodes() {
        final Set<Short> operationCodes = new HashSet<Short>();
        operationCodes.add((short) -28465);
        return operationCodes;
    }

}
