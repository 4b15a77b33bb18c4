/*
 * Builds one binding request that sends a GPS info dataset marked not valid, and runs it through
 * the synchronous simple-action base class. createCommand supplies that request. Support depends
 * only on the camera accepting the binding operation's codes, and the action takes no parameters.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.BindingOperation;
import solreza.ptpclient.GpsInfoDataset;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class DisableLocationAction extends SyncSimpleAction {
    private static final String TAG = DisableLocationAction.class.getSimpleName();

    public DisableLocationAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Copies the binding operation's codes into a fresh set and reports support only if the
     * controller accepts every code in that set.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> supportedCodes = new HashSet<>();
        supportedCodes.addAll(BindingOperation.getSupportedCodes());

        return cameraController.isSupportOperation(supportedCodes);
    }

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        GpsInfoDataset dataset = new GpsInfoDataset();
        // The valid flag 0 is the only field set on the dataset, so the binding request carries an
        // otherwise default GPS info dataset.
        dataset.setValid((byte) 0);
        // A new dataset and request are built on each call, so repeated runs never share a
        // dataset.
        return new BindingOperation(connection, dataset);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
