/*
 * Reads the shutter speed as a pair of values through PairResponseCommand and wraps them in a
 * ShutterSpeed. Support requires the single-value query operations and requires that one property
 * code is not reported as unsupported. After a successful run, handleSuccess builds a new
 * ShutterSpeed from the high and low parts and getShutterSpeed returns it. No parameters are
 * taken.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.PairResponseCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetShutterSpeedAction extends SyncSimpleAction {

    private static final String actionName = "k6";

    /**
     * Holds ShutterSpeed(0, 0) until a successful reply arrives, so a failed call also returns
     * that pair.
     */
    private ShutterSpeed shutterSpeed = new ShutterSpeed(0, 0);

    /**
     * Method to verify if this command is supported.
     * @return true if supported; otherwise false.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        // The set gets the single-value query codes, and the property code below must not be reported as
        // unsupported.
        HashSet<Short> propertyCodeSet = new HashSet<>();
        propertyCodeSet.addAll(SingleValueQuery.supportedCodes());
        // The same operation set is handed to the property check together with the code below, and
        // both checks must pass.
        return cameraController.isSupportOperation(propertyCodeSet)
                && !cameraController.isUnSupportPropertyCode(propertyCodeSet,
                        (short) -12032);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new PairResponseCommand(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetShutterSpeedAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if(command instanceof PairResponseCommand) {
            PairResponseCommand pairCommand = (PairResponseCommand) command;
            // The high part goes in as the first constructor argument and the low part as the
            // second.
            this.shutterSpeed = new ShutterSpeed(pairCommand.getHigh(), pairCommand.getLow());
        }
        return super.handleSuccess(command);
    }

    /**
     * @return the shutterSpeed
     */
    public ShutterSpeed getShutterSpeed() {
        return shutterSpeed;
    }
}
