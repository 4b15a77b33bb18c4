/*
 * Reads the high ISO noise reduction setting as a short status through ShortStatusCommand and
 * converts it with NoiseReductionConverter. After a successful run, handleSuccess stores the
 * result and getNewNoiseReductionHiIso returns it. The action has no parameters and is reported as
 * supported on every camera.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NewNoiseReductionHiIso;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.NoiseReductionConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortStatusCommand;
import solreza.ptpclient.PtpTransaction;

public class GetNewNoiseReductionHiIsoAction extends SyncSimpleAction {

    private static final String actionName = "GetNewNoiseReductionHiIsoAction";

    /**
     * UNKNOWN until a successful ShortStatusCommand reply is converted, so a failed call leaves it
     * UNKNOWN.
     */
    private NewNoiseReductionHiIso newNoiseReductionHiIso = NewNoiseReductionHiIso.UNKNOWN;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ShortStatusCommand(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetNewNoiseReductionHiIsoAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        // The status is converted only when the command is a ShortStatusCommand; otherwise the
        // earlier value stays.
        if(command instanceof ShortStatusCommand) {
            ShortStatusCommand shortStatusCommand = (ShortStatusCommand) command;
            this.newNoiseReductionHiIso = NoiseReductionConverter.fromCode(shortStatusCommand.getStatus());
        }
        return super.handleSuccess(command);
    }

    /**
     * @return new Noise Reduction Hi ISO
     */
    public NewNoiseReductionHiIso getNewNoiseReductionHiIso() {
        return this.newNoiseReductionHiIso;
    }
}
