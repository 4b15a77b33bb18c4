/*
 * Main-service handler that ignores every argument, changes no state and always returns 1.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class PutEventTaskB implements NkLMainServiceEventProc {
    @Override
    public int proc(LSBackgroundService backgroundService, NkLServiceState mainState,
                    NkLServiceState ptpState, NkLServiceState bleState, NkLServiceState nisState,
                    int event, Message msg, Object obj) {
        return 1;
    }
}
