/*
 * Reads the camera's flicker reduction setting as one synchronous action. isSupportAction accepts
 * any controller. createCommand builds a GetFlickerReductionSettingCommand on the given session.
 * handleSuccess converts that command's raw value with FlickerReductionConverter.fromCode into the
 * field that getFlickerReductionSetting returns.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FlickerReductionSetting;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.GetFlickerReductionSettingCommand;
import solreza.ptpclient.FlickerReductionConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetFlickerReductionSettingAction extends SyncSimpleAction {
    private static final String TAG = GetFlickerReductionSettingAction.class.getSimpleName();
    /**
     * Set to OFF in the constructor, so a caller reading it before any successful query gets OFF
     * rather than null.
     */
    private FlickerReductionSetting flickerReductionSetting;

    /**
     * Returns true without asking the controller, unlike the sibling actions that check operation
     * and property codes first.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    public GetFlickerReductionSettingAction(CameraController cameraController) {
        super(cameraController);
        this.flickerReductionSetting = FlickerReductionSetting.OFF;
    }

    public FlickerReductionSetting getFlickerReductionSetting() {
        return flickerReductionSetting;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new GetFlickerReductionSettingCommand(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Only the command type built by createCommand is decoded. Any other transaction leaves
        // the setting unchanged, but the base handler still runs and its result is returned.
        if (transaction instanceof GetFlickerReductionSettingCommand) {
            this.flickerReductionSetting = FlickerReductionConverter.fromCode(((GetFlickerReductionSettingCommand) transaction).getValue());
        }
        return super.handleSuccess(transaction);
    }
}
