/*
 * Handles the connection-establishment response for the link chosen by the PTP connection
 * selector. A selector of 2 leads to the _BT PTP connect request and 1 to the _WIFI one; any other
 * value does nothing. When arg1 is 0, it requests the PTP connection and moves to state 10. Any
 * other arg1 resets the main state to 0, turns a PTP state of 7 back to 0 and clears the request
 * type.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;

class ResConnectEstablisment implements NkLMainServiceEventProc {

    @Override
    public int proc(LSBackgroundService self, NkLServiceState selfState, NkLServiceState ptpState, NkLServiceState nisState,
                    NkLServiceState subState, int what, Message message, Object requestParam) {
        if (2 == self.getmPTPConnectionSelector()) {
            if(message.arg1 == 0) {
                //PTP接続が確立
                self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_PTPCONNECT_BT, 0, 0, 0);
                selfState.setState(10);
            } else {
                //上位からのイベントに従って処理をしてあげる
                if (1 == self.getmConnectionRequestType()) {
                    // The failure code is broadcast only when the request type is 1. Since the
                    // type is cleared afterwards, a later failure is broadcast only if the type is
                    // set to 1 again.
                    Intent intent = new Intent("service_res_connect_bt");
                    intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_CONNECT_BT);
                    intent.putExtra("service_key_ret", message.arg1);
                    self.sendBroadcast(intent);
                }
                selfState.setState(0);
                if (7 == ptpState.getState()) {
                    ptpState.setState(0);
                }
                self.setmConnectionRequestType(0);
            }
        } else if (1 == self.getmPTPConnectionSelector()) {
            // Same steps as the selector 2 branch, using the Wi-Fi PTP connect request and the
            // Wi-Fi broadcast instead.
            if(message.arg1 == 0) {
                //PTP接続が確立
                self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_PTPCONNECT_WIFI, 0, 0, 0);
                selfState.setState(10);
            } else {
                //上位からのイベントに従って処理をしてあげる
                if (1 == self.getmConnectionRequestType()) {
                    Intent intent = new Intent("service_res_connect_wifi");
                    intent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_RES_CONNECT_WIFI);
                    intent.putExtra("service_key_ret", message.arg1);
                    self.sendBroadcast(intent);
                }
                selfState.setState(0);
                if (7 == ptpState.getState()) {
                    ptpState.setState(0);
                }
                self.setmConnectionRequestType(0);
            }
        }

        return 0;
    }
};
