/*
 * Sends the main connect response with message.arg1 as its result, then resets the main state to
 * 0; the message must not be null.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ResCommonConnect implements NkLMainServiceEventProc {
    @Override
    public int proc(LSBackgroundService self, NkLServiceState selfState, NkLServiceState ptpState, NkLServiceState nisState,
                    NkLServiceState subState, int what, Message message, Object requestParam) {
        self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_MAIN_RES_CONNECT, message.arg1, 0, 0);
        selfState.setState(0);
        return 0;
    }
}
