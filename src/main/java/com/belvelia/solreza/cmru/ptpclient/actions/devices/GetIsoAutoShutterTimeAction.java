/*
 * Reads one byte through a ByteModeQuery and stores it for getIsoAutoShutterTime. isSupportAction
 * and isParamValid both return true, so the action is attempted on any controller.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteModeQuery;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetIsoAutoShutterTimeAction extends SyncSimpleAction {
    private static final String TAG = GetIsoAutoShutterTimeAction.class.getSimpleName();
    private byte isoAutoShutterTime;

    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    public GetIsoAutoShutterTimeAction(CameraController cameraController) {
        super(cameraController);
        // -1 is kept until a successful ByteModeQuery provides a value.
        this.isoAutoShutterTime=-1;
    }

    public byte getIsoAutoShutterTime() {
        return this.isoAutoShutterTime;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new ByteModeQuery(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // The type check limits updates to the command created in createCommand. Whatever the base
        // handleSuccess returns is passed on.
        if (transaction instanceof ByteModeQuery) {
            this.isoAutoShutterTime = ((ByteModeQuery) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
