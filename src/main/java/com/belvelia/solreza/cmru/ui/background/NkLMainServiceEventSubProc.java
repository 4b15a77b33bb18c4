/*
 * Contract for the handler objects that event tables return from getProc, one per event-and-state
 * cell.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

public interface NkLMainServiceEventSubProc {
    int proc(LSBackgroundService target, NkLServiceState nowState, NkLServiceState nextState, int changedEventId,
             Message msg, Object info);
}
