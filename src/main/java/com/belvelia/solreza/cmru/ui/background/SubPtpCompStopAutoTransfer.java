/*
 * Resets both states and may start the reconnect retry timer. It then posts a stop-transfer
 * response message and returns 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubPtpCompStopAutoTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {

        state.setState(0);
        subState.setState(0);
        // The timer starts only when the BLE auto-connect state is 0 and the camera connect state
        // is non-zero.
        if (s.mNklBackgroundSServiceIf.getBleAutoConnectState() == 0 && s.mNklBackgroundSServiceIf.getCameraConnectState() != 0) {
            s.setAutoConnectRetryWaitTimer(true);

        }
        // The response is posted on every call, whether or not the timer was started.
        s.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_STOP_TRANSFER, 0, 0, null);
        return 0;

    }
}
