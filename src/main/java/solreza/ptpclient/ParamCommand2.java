/*
 * Builds a request with operation code 4107, which is 0x100B, with one or two parameters depending
 * on the first value. getOperationCodes returns a new set holding that code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

/**
 * オペレーションコード0x100Bの送信コマンド
 *
 */
public class ParamCommand2 extends SessionBoundRequest {

    private final int firstParam;

    private final short secondParam;

    public ParamCommand2(final PtpSession connection, final int firstParam, final short secondParam) {
        super(connection);
        this.firstParam = firstParam;
        this.secondParam = secondParam;
    }

    @Override
    public short getCommandCode() {
        return 4107;
    }

    /** 1番目のパラメータが-1の場合のみ、2番目のパラメータを符号なしで付加する */
    @Override
    public int[] getParams() {

        if (this.firstParam != -1) {
            return new int[]{this.firstParam};
        } else {
            // The mask widens the short without sign extension. With firstParam -1, a secondParam
            // of (short) -1 is sent as 65535 and 0x1234 as 4660. With firstParam 7, only {7} is
            // sent.
            return new int[]{this.firstParam, this.secondParam & 0xFFFF};
        }
    }

    public static Set<Short> getOperationCodes() {
        final Set<Short> operationCodes = new HashSet<Short>();
        operationCodes.add((short) 4107);
        return operationCodes;
    }

}
