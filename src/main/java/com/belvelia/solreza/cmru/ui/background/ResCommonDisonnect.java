/*
 * Sends the main disconnect response with result 0, ignoring the message, then resets the main
 * state to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ResCommonDisonnect implements NkLMainServiceEventProc {
    @Override
    public int proc(LSBackgroundService self, NkLServiceState selfState, NkLServiceState ptpState,
                    NkLServiceState nisState, NkLServiceState subState, int what, Message message, Object requestParam) {
            self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_MAIN_RES_DISCONNECT, 0, 0, 0);
            selfState.setState(0);
        return 0;
    }
}
