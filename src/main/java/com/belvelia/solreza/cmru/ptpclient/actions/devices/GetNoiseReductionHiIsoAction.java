/*
 * Reads the noise reduction hi ISO setting as a byte flag through ByteFlagCommand and maps it with
 * NoiseReductionHiIsoMapper. After a successful run, handleSuccess stores the mapped value and
 * getNoiseReductionHiIso returns it. It needs no parameters and reports support on every camera.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReductionHiIso;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteFlagCommand;
import solreza.ptpclient.NoiseReductionHiIsoMapper;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetNoiseReductionHiIsoAction extends SyncSimpleAction {

    private static final String actionName = "GetNoiseReductionHiIsoAction";

    /**
     * UNKNOWN until a successful ByteFlagCommand reply is mapped, so it also stays UNKNOWN when
     * the call fails.
     */
    private NoiseReductionHiIso noiseReductionHiIso = NoiseReductionHiIso.UNKNOWN;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ByteFlagCommand(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetNoiseReductionHiIsoAction(CameraController cameraController) {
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
        // Mapping happens only for a ByteFlagCommand; for other commands the field keeps its
        // earlier value.
        if(command instanceof ByteFlagCommand) {
            ByteFlagCommand byteFlagCommand = (ByteFlagCommand) command;
            this.noiseReductionHiIso = NoiseReductionHiIsoMapper.toNoiseReductionHiIso(byteFlagCommand.getValue());
        }
        return super.handleSuccess(command);
    }

    /**
     * @return noise reduction hi iso
     */
    public NoiseReductionHiIso getNoiseReductionHiIso() {
        return this.noiseReductionHiIso;
    }
}
