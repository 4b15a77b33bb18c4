/*
 * Reacts to an upload result. When the error code is out-of-space, it warns the user and stops NIS
 * uploading. The warning is a broadcast while checkCurrentGround() holds, and a background
 * notification otherwise. Both states are always reset to 0 and 6 is returned.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

import com.belvelia.solreza.cmru.communication.server.NkLServerConnector;

class SubNisCompNisUpload implements  NkLMainServiceEventSubProc {


    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        Intent i;
        // obj must be an NkLNISServiceUploadPhotoToNis; a null payload throws here, before any
        // state is reset.
        if (((NkLNISServiceUploadPhotoToNis) obj).getErrorCode() == NkLServerConnector.NklUploadErrorCode.NKL_ERROR_OUT_OF_SPACE) {
            if (s.checkCurrentGround()) {
                i = new Intent("service_notify_out_of_space");
                i.putExtra("service_key_message_id", 20052);
                i.putExtra("service_key_ret", msg.arg1);
                s.sendBroadcast(i);
            } else {
                s.sendNotificationMessageWhenBackground("service_notify_out_of_space", null);
            }

            // Uploading is stopped on both notification paths, after the user has been told.
            s.setValueNISUploadStop();
        }
        state.setState(0);
        subState.setState(0);
        return 6;
    }
}
