/*
 * Reads the camera's AF area mode with a single command and converts the returned short into an
 * AFAreaMode through the converter. createCommand supplies the command. handleSuccess receives the
 * finished transaction, decodes its value into the cached field, and then defers to the base
 * implementation.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.AfAreaModeConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.GetAFAreaModeCommand;
import solreza.ptpclient.PtpTransaction;

public class GetAFAreaModeAction extends SyncSimpleAction {
    private static final String TAG = GetAFAreaModeAction.class.getSimpleName();
    /**
     * Returned by getAFAreaMode until a reply is decoded, and still returned if handleSuccess gets
     * any other transaction type.
     */
    private AFAreaMode areaMode = AFAreaMode.AUTO_AREA_AF_L_CHARACTER;

    public GetAFAreaModeAction(CameraController cameraController) {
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
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        return new GetAFAreaModeCommand(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction valueCommand) {
        // The type check keeps the cast safe; a transaction of another type leaves the field
        // unchanged.
        if (valueCommand instanceof GetAFAreaModeCommand) {
            short value = ((GetAFAreaModeCommand) valueCommand).getValue();
            areaMode = AfAreaModeConverter.fromShort(value);
        }
        return super.handleSuccess(valueCommand);
    }

    public AFAreaMode getAFAreaMode() {
        return areaMode;
    }
}
