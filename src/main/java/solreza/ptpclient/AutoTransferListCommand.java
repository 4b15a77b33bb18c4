/*
 * Builds a session-bound request with operation code 0x9521 that carries one parameter, the value
 * of the chosen AutoTransferType. getSupportedCodes reports the same code, so the two literals
 * must change together.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class AutoTransferListCommand extends SessionBoundRequest {
    public static Set getSupportedCodes() {
        Set<Short> set = new HashSet<>();
        short code = (short) 0x9521;
        set.add(code);
        return set;
    }

    public enum AutoTransferType {
        /**
         * This is the only constant, and it is sent as parameter value 0.
         */
        AUTO_TRANSFER_LIST(0);

        private final int value;

        AutoTransferType(int val) {
            this.value = val;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Must not be null, because getParams calls getValue on it each time.
     */
    private final AutoTransferType type;

    public AutoTransferListCommand(PtpSession session, AutoTransferType type) {
        super(session);
        this.type = type;
    }

    @Override
    public int[] getParams() {
        return new int[]{type.getValue()};
    }

    @Override
    public short getCommandCode() {
        return (short) 0x9521;
    }
}
