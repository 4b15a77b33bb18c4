/*
 * Stores a manual transfer list on the PTP service. The progress counters are reset first when no
 * manual list existed, and msg.arg1 is passed along with the list.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

import java.util.List;

class SubPtpPutManualTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {

        if (!s.mNkLPTPService.isManualTransferList()) {

            // The total is read before the new list is set, so it reflects the object count at
            // that moment.
            s.mNkLPTPService.mManualTransferProgres.setTransferredFile(0);
            s.mNkLPTPService.mManualTransferProgres.setFailureFile(0);
            s.mNkLPTPService.mManualTransferProgres.setTotalFile(s.mNkLPTPService.getManualTransferListObjectNum());

        }
        // A null payload sets no list but keeps any reset made above.
        if (obj != null) {
            s.mNkLPTPService.setManualTransferList((List) obj, msg.arg1);
        }

        return 0;


    }
}
