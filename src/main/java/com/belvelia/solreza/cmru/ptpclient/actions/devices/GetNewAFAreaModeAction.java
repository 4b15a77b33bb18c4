/*
 * Reads the autofocus area mode. createCommand supplies a ShortResponse, and handleSuccess
 * converts its value with AfAreaModeConverter.fromShort into the field returned by getAFAreaMode.
 * Support is assumed for every controller.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.AfAreaModeConverter;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortResponse;

public class GetNewAFAreaModeAction extends SyncSimpleAction {

    /**
     * The tag is the literal "GetAFAreaModeAction", not this class's simple name.
     */
    private final static String actionName = "GetAFAreaModeAction";

    /**
     * Holds AUTO_AREA_AF_L_CHARACTER until the first matching success replaces it.
     */
    private AFAreaMode afAreaMode = AFAreaMode.AUTO_AREA_AF_L_CHARACTER;

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new ShortResponse(camera);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetNewAFAreaModeAction(CameraController cameraController) {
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
    public boolean handleSuccess(PtpTransaction session) {
        if (session instanceof ShortResponse) {
            ShortResponse op = (ShortResponse) session;
            // A transaction of any other type leaves the stored mode unchanged before the base
            // class handles the result.
            afAreaMode = AfAreaModeConverter.fromShort(op.getValue());
        }
        return super.handleSuccess(session);
    }


    public AFAreaMode getAFAreaMode() {
        return afAreaMode;
    }
}
