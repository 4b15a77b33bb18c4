/*
 * Reads the white balance auto type: createCommand issues a ByteStatusCommandD, and handleSuccess
 * converts its status byte with WbAutoTypeConverter into the value getWbAutoType returns.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WbAutoType;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteStatusCommandD;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.WbAutoTypeConverter;

public class GetWbAutoTypeAction extends SyncSimpleAction {
    private static final String logTag = GetWbAutoTypeAction.class.getSimpleName();
    /**
     * UNKNOWN is kept until a ByteStatusCommandD succeeds, and other command types leave it
     * unchanged.
     */
    private WbAutoType wbAutoType = WbAutoType.UNKNOWN;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ByteStatusCommandD(session);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    public GetWbAutoTypeAction(CameraController controller) {
        super(controller);
    }

    /**
     * Offered on every controller, since no codes are checked.
     */
    public static boolean isSupportAction(CameraController controller) {
        return true;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof ByteStatusCommandD) {
            // The raw byte goes straight to the converter with no range check here, so any byte
            // the camera sends reaches fromByte.
            byte byteResult = ((ByteStatusCommandD) command).getStatus();
            wbAutoType = WbAutoTypeConverter.fromByte(byteResult);
        }
        return super.handleSuccess(command);
    }

    public WbAutoType getWbAutoType() {
        return wbAutoType;
    }
}
