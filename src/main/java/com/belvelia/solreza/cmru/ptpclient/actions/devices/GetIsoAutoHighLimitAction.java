/*
 * Reads a single byte from the camera with a ByteValueQuery and keeps it for getIsoAutoHighLimit.
 * Support is reported for every controller, and no parameters are validated.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteValueQuery;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetIsoAutoHighLimitAction extends SyncSimpleAction {
    private static final String TAG = GetIsoAutoHighLimitAction.class.getSimpleName();
    private byte isoAutoHighLimit;

    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    public GetIsoAutoHighLimitAction(CameraController cameraController) {
        super(cameraController);
        // -1 is the value returned until a successful ByteValueQuery stores a reading.
        this.isoAutoHighLimit=-1;
    }

    public byte getIsoAutoHighLimit() {
        return this.isoAutoHighLimit;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new ByteValueQuery(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Only a ByteValueQuery result is copied. The base handler's return value is passed back
        // either way.
        if (transaction instanceof ByteValueQuery) {
            this.isoAutoHighLimit = ((ByteValueQuery) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
