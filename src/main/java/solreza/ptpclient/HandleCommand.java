/*
 * Builds a request with operation code 4106, which is 0x100A, carrying one parameter: the handle
 * given at construction. getOperationCodes returns a new set holding that code on each call.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * ハンドルを1つ指定するオペレーションコード0x100Aのコマンド
 *
 */
public class HandleCommand extends SessionBoundRequest {

    private final int handle;

    public HandleCommand(final PtpSession connection, final int handle) {
        super(connection);

        this.handle = handle;
    }

    @Override
    public short getCommandCode() {
        return 4106;
    }

    /**
     * このコマンドの場合、単一の要素からなる配列しか持たない
     */
    @Override
    public int[] getParams() {
        return new int[]{this.handle};
    }

    public static Set<Short> getOperationCodes() {
        final Set<Short> operationCodes = new HashSet<Short>();
        operationCodes.add((short) 4106);
        return operationCodes;
    }

}
