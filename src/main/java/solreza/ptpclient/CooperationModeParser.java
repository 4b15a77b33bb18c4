/*
 * Maps a BtcCooperationMode to a numeric code: DISABLE gives 0 and every other mode gives 1.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.BtcCooperationMode;

public abstract class CooperationModeParser {
    public static int toModeCode(BtcCooperationMode btcCooperationMode) {
        switch (btcCooperationMode) {
            case DISABLE:
                return 0;
            default:
                return 1;
        }
    }
}
