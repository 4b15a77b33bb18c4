package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReduction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.GetNoiseReductionCommand;
import solreza.ptpclient.NoiseReductionCodec;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * Reads the noise reduction setting as one byte through GetNoiseReductionCommand. It takes no parameters
 * and is reported as supported on every camera.
 */
public class GetNoiseReductionAction extends SyncSimpleAction {

    private static final String actionName = "GetNoiseReductionAction";

    /**
     * Stays UNKNOWN until a successful GetNoiseReductionCommand reply is decoded.
     */
    private NoiseReduction noiseReduction = NoiseReduction.UNKNOWN;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new GetNoiseReductionCommand(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetNoiseReductionAction(CameraController cameraController) {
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
        // The byte is decoded with NoiseReductionCodec only for a GetNoiseReductionCommand. Other
        // commands keep the earlier value.
        if(command instanceof GetNoiseReductionCommand) {
            GetNoiseReductionCommand byteStatusCommand = (GetNoiseReductionCommand) command;
            this.noiseReduction = NoiseReductionCodec.fromByte(byteStatusCommand.getValue());
        }

        return super.handleSuccess(command);
    }

    public NoiseReduction getNoiseReduction() {
        return noiseReduction;
    }
}
