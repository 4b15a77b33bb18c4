/*
 * Main-service handler that passes the message and payload to the background service's
 * ptpProcStart and returns its result unchanged, ignoring all state holders.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ReadPtpTable implements NkLMainServiceEventProc {
    @Override
    public int proc(LSBackgroundService backgroundService, NkLServiceState mainState,
                    NkLServiceState ptpState, NkLServiceState bleState, NkLServiceState nisState,
                    int event, Message msg, Object obj) {
        return backgroundService.ptpProcStart(msg, obj);
    }
}
