/*
 * Handles a PTP disconnect reply by sending the resume message with zero arguments and returning
 * 0; the states, message and data are not used.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ResPtpDisconnect implements NkLMainServiceEventProc {

    @Override
    public int proc(LSBackgroundService _this, NkLServiceState _mainState, NkLServiceState _subState1, NkLServiceState _subState2, NkLServiceState _subState3, int _req_code, Message _msg, Object _data) {
        // 接続状態の通知
        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_RESUME_PTPSERVICE, 0, 0, 0);

        return 0;
    }

}
