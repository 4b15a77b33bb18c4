/*
 * Fetches the camera's device info dataset with one command and stores the parsed dataset for
 * later reads. Support depends only on the camera accepting the device-info operation codes.
 * handleSuccess replaces the stored dataset with the one carried by the reply.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DeviceInfoDataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.DeviceInfoAction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetDeviceInfoAction extends SyncSimpleAction {
    private static final String TAG = GetDeviceInfoAction.class.getSimpleName();
    /**
     * Starts as an empty dataset, so the getter has a value before any reply.
     */
    private DeviceInfoDataset deviceInfoDataset = new DeviceInfoDataset();

    public GetDeviceInfoAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> supportedOperationCodes = new HashSet<>();
        supportedOperationCodes.addAll(DeviceInfoAction.getSupportedCodes());

        return cameraController.isSupportOperation(supportedOperationCodes);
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
        return new DeviceInfoAction(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction action) {
        if (action instanceof DeviceInfoAction) {
            DeviceInfoAction deviceInfoAction = (DeviceInfoAction) action;
            // The whole dataset object is replaced with the reply's, rather than merged into the
            // existing one.
            deviceInfoDataset = deviceInfoAction.getDeviceInfo();
        }
        return super.handleSuccess(action);
    }

    /**
     * The getter is synchronized on the action instance.
     */
    public synchronized DeviceInfoDataset getDeviceInfoDataset() {
        return deviceInfoDataset;
    }
}
