/*
 * Handles stopping the PTP service while waiting to connect by passing the main state to the
 * service's common disconnect routine, then returns 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ResStopPtpServiceWaitConnect implements NkLMainServiceEventProc {

    @Override
    public int proc(LSBackgroundService _this, NkLServiceState _mainState, NkLServiceState _subState1, NkLServiceState _subState2, NkLServiceState _subState3, int _req_code, Message _msg, Object _data) {
        _this.RouteSelectCommonDisconnect(_mainState);

        return 0;
    }

}
