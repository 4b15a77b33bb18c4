/*
 * Resets both state objects to 0 and returns 0, with no other effect.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubPtpCompStopManualTransfer implements NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {

        state.setState(0);
        subState.setState(0);
        return 0;

    }
}
