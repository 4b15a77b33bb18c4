/*
 * Reads the battery level and, only when the level is exactly 100, whether external DC-IN power is
 * connected. call drives both reads in order on the controller's session and records one action
 * result. Each read stores its own failure result and returns false, so call stops at the first
 * failing step. The two fields hold the values for the getters after a run.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.BooleanStatusCommand;
import solreza.ptpclient.GetBatteryLevelCommand;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SingleValueQuery;

public class GetBatteryLevelAction extends SyncAction {
    private static final String TAG = GetBatteryLevelAction.class.getSimpleName();

    /**
     * Stays 0 until a successful level read, and holds the device's level afterwards.
     */
    private int batteryLevel = 0;
    /**
     * Stays false unless the DC-IN read runs and reports the flag as set.
     */
    private boolean connectedDcIn = false;

    public GetBatteryLevelAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Runs the level command; on success it stores the level and returns true without setting a
     * result, leaving the final success result to call.
     */
    private boolean readBatteryLevel(PtpSession connection) {
        GetBatteryLevelCommand getBatteryLevelCommand = new GetBatteryLevelCommand(connection);

        FailedActionResult actionResult;
        switch (getController().getExecutor().execute(getBatteryLevelCommand)) {
            case SUCCESS:
                batteryLevel = getBatteryLevelCommand.getLevel();
                return true;
            case FAILED:
                // The response code is kept on the action before being turned into an error
                // result.
                setResponseCode(getBatteryLevelCommand.getResponseCode());

                PtpLogger.info(TAG, String.format("failed command of GetDevicePropValue[BatteryLevel] (ResponseCode = 0x%04X)", getBatteryLevelCommand.getResponseCode()));
                actionResult = ErrorResponseActionResult.generateActionResult(getBatteryLevelCommand.getResponseCode());
                break;

            default:
                PtpLogger.info(TAG, "thread error GetDevicePropValue[BatteryLevel] command");
                actionResult = ExceptionActionResult.obtain();
                break;
        }

        // Reached only from the FAILED and default branches, which both assign actionResult before
        // breaking.
        setResult2(actionResult);
        return false;
    }

    /**
     * Fetches the DC-IN state, treating an unsupported property as not connected rather than as a
     * failure.
     */
    private boolean readDcInConnection(PtpSession connection) {
        CameraController cameraController = getController();

        // -12031: property code of the external DC-IN state
        if(!cameraController.isSupportOperation(SingleValueQuery.supportedCodes()) || !cameraController.isSupportPropertyCode((short) -12031)) {
            // Without the query operations or the DC-IN property, the step still returns true, so
            // call can finish with success while the flag stays false.
            connectedDcIn = false;
            return true;
        } else {
            BooleanStatusCommand booleanStatusCommand = new BooleanStatusCommand(connection);

            FailedActionResult actionResult;
            switch (cameraController.getExecutor().execute(booleanStatusCommand)) {
                case SUCCESS:
                    // The command's flag becomes the DC-IN state directly.
                    connectedDcIn = booleanStatusCommand.getFlag();
                    return true;
                case FAILED:
                    setResponseCode(booleanStatusCommand.getResponseCode());

                    PtpLogger.info(TAG, String.format("failed command of GetDevicePropValue[ExternalDC-IN] (ResponseCode = 0x%04X)", booleanStatusCommand.getResponseCode()));
                    actionResult = ErrorResponseActionResult.generateActionResult(booleanStatusCommand.getResponseCode());
                    break;

                default:
                    PtpLogger.info(TAG, "thread error GetDevicePropValue[ExternalDC-IN] command");
                    actionResult = ExceptionActionResult.obtain();
                    break;
            }

            // As in readBatteryLevel, the failure result is stored here so call only has to return
            // false.
            setResult2(actionResult);
            return false;
        }
    }

    /**
     * Needs both the single-value query operations and the battery level property; either check
     * failing makes the action unsupported.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> supportedOperationCodes = new HashSet<>();
        supportedOperationCodes.addAll(SingleValueQuery.supportedCodes());

        Set<Short> supportedPropertyCodes = new HashSet<>();
        // 20481: battery level property code
        supportedPropertyCodes.add((short) 20481);

        return (cameraController.isSupportOperation(supportedOperationCodes) && cameraController.isSupportPropertyCode(supportedPropertyCodes));
    }

    /**
     * Checks the session, then reads the level, then reads the DC-IN state when needed, and
     * records success only after every step has passed.
     */
    @Override
    public boolean call() {
        PtpLogger.warn(TAG,"call action");
        PtpSession connection = getController().getConnection();
        if (connection == null) {
            PtpLogger.info(TAG, "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
            return false;
        } else if (!readBatteryLevel(connection)) {
            return false;
        } else if (this.batteryLevel == 100 && !readDcInConnection(connection)) {
            return false;
        } else {
            // Success is recorded only here, after every required read has passed.
            setResult2(SuccessActionResult.obtain());
            return true;
        }
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isConnectDcIn() {
        return connectedDcIn;
    }
}
