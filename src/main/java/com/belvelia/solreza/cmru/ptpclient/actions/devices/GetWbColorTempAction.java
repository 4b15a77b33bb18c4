/*
 * Reads the white balance colour temperature: a ShortStatusCommandB is issued and, on success, its
 * short status is stored as it is for getWbColorTemp.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortStatusCommandB;
import solreza.ptpclient.PtpTransaction;

public class GetWbColorTempAction extends SyncSimpleAction {
    private static final String logTag = GetWbColorTempAction.class.getSimpleName();
    /**
     * Stays 0 until a ShortStatusCommandB succeeds, so 0 is what callers get before any reading.
     */
    private short colorTemp = 0;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ShortStatusCommandB(session);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    public GetWbColorTempAction(CameraController controller) {
        super(controller);
    }

    public static boolean isSupportAction(CameraController controller) {
        return true;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof ShortStatusCommandB) {
            // Stored without scaling or conversion, and as a signed short the value ranges from
            // -32768 to 32767.
            colorTemp = ((ShortStatusCommandB) command).getStatus();
        }
        return super.handleSuccess(command);
    }

    public short getWbColorTemp() {
        return colorTemp;
    }
}
