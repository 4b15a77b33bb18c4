/*
 * Reacts to a completed PTP connection. For connection request type 1 it broadcasts the connect
 * result, using the service_res_connect_bt action when the connection selector is 2 and the wifi
 * action otherwise. For any other type it sends the resume message and, when the
 * key_auto_import_picture setting is 1, requests the auto-transfer list. Both paths reset the
 * request type to 0 and return 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;

class ResPtpConnect implements NkLMainServiceEventProc {

    @Override
    public int proc(LSBackgroundService _this, NkLServiceState _mainState, NkLServiceState _subState1, NkLServiceState _subState2, NkLServiceState _subState3, int _req_code, Message _msg, Object _data) {
        if (1 == _this.getmConnectionRequestType()) {

            String notifyAction;
            int notifyKey;
            if (2 == _this.getmPTPConnectionSelector()) {
                notifyKey = LSApplicationConst.NKL_SERVICE_RES_CONNECT_BT;
                notifyAction = "service_res_connect_bt";
            } else {
                notifyKey = LSApplicationConst.NKL_SERVICE_RES_CONNECT_WIFI;
                notifyAction = "service_res_connect_wifi";
            }

            // Broadcast
            Intent intent = new Intent(notifyAction); // Actionを指定
            intent.putExtra("service_key_message_id", notifyKey);
            // The broadcast carries the connection result from the message's arg1 under
            // service_key_ret, next to the action-specific key.
            intent.putExtra("service_key_ret", _msg.arg1);
            _this.sendBroadcast(intent);

        } else {
            // 接続状態の通知
            _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_RESUME_PTPSERVICE, 0, 0, 0);

            if (1 == _this.getSettingValue("key_auto_import_picture")) {
                _this.mNkLPTPService.reqAutoTransferList();
            }
        }

        // 接続要求種別を初期化
        _this.setmConnectionRequestType(0);

        return 0;
    }

}
