/*
 * Encodes a FwFileSendMode as an integer code: START is 1, CANCEL is 15, and every other mode is
 * 2.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendMode;

public abstract class FwFileSendModeCodec {
    public static int toCode(FwFileSendMode value) {

        switch (value) {
            case START:
                return 1;
            case CANCEL:
                return 15;
            default:
                return 2;
        }
    }
}
