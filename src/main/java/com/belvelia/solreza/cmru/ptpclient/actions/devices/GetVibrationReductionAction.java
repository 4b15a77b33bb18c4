/*
 * Reads the camera's vibration reduction setting: createCommand issues a ByteStatusOperation, and
 * handleSuccess maps its status byte through VibrationReductionMapper into the value
 * getVibrationReduction returns.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.VibrationReduction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteStatusOperation;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.VibrationReductionMapper;

public class GetVibrationReductionAction extends SyncSimpleAction {
    private static final String logTag = GetVibrationReductionAction.class.getSimpleName();

    /**
     * Reports NORMAL until a successful command replaces it, so this value alone does not show
     * whether a reading was taken.
     */
    private VibrationReduction vibrationReduction = VibrationReduction.NORMAL;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ByteStatusOperation(session);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    public GetVibrationReductionAction(CameraController controller) {
        super(controller);
    }

    /**
     * Offered on every controller, with no code checks.
     */
    public static boolean isSupportAction(CameraController controller) {
        return true;
    }

    @Override public boolean isParamValid() {
        return true;
    }

    @Override public boolean handleSuccess(PtpTransaction command) {
        // Other command types skip the mapping and leave the previous value in place before the
        // parent handles them.
        if (command instanceof ByteStatusOperation) {
            byte stateVal = ((ByteStatusOperation) command).getStatus();
            vibrationReduction = VibrationReductionMapper.toVibrationReduction(stateVal);
        }
        return super.handleSuccess(command);
    }

    public VibrationReduction getVibrationReduction() {
        return vibrationReduction;
    }
}
