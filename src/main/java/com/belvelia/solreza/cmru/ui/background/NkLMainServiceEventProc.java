/*
 * Declares a handler that receives the service, the current PTP, BLE and NIS states, the next
 * state, an event id, a message and extra data, and returns an int.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

public interface NkLMainServiceEventProc {
    int proc(LSBackgroundService target, NkLServiceState nowPtpState, NkLServiceState nowBleState, NkLServiceState nowNisState,
             NkLServiceState nextState,  int changedEventId, Message msg,Object info);
}
