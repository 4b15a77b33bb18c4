/*
 * Resets both states and records the all-complete setting. It also clears the BLE auto-transfer
 * wait, which lets uploads follow.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubPtpCompStartAutoTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {


        state.setState(0);
        subState.setState(0);
        s.setSettingValue("key_transfer_all_comp", 1);
        s.mNkLBLEService.setAutoTransferWait(false);

        // The reconnect retry timer starts only when the BLE auto-connect state is 0 and the
        // camera connect state is non-zero.
        if (s.mNklBackgroundSServiceIf.getBleAutoConnectState() == 0 && s.mNklBackgroundSServiceIf.getCameraConnectState() != 0) {
            s.setAutoConnectRetryWaitTimer(true);
        }

        // An upload request is posted only when checkReadyUpload() agrees; otherwise none is
        // queued.
        if (s.checkReadyUpload()) {
            s.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_IMAGE, 0, 0, null);
        }

        return 0;

    }
}
