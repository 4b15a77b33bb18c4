/*
 * Reads two values from the camera in turn over the same session: a serial number, then a firmware
 * version, each through a WifiSettingsCommand built around a CodeHolder. call clears both strings
 * first, runs the serial step, and moves on to the firmware step only if the first step ended in
 * SUCCESS or FAILED. Any other executor outcome in either step stores an exception result and
 * returns false at once. Once both steps finish, a success result is stored and true returned,
 * while a null session stores the disconnected result instead.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.CodeHolder;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.WifiSettingsCommand;

public class GetWmaInfoAction extends SyncAction {
    private static final String logTag = GetWmaInfoAction.class.getSimpleName();

    // Command result
    private String serialNumber = "";
    /**
     * Both strings start empty and are reset to empty at the start of each call that has a
     * session, so such a call never leaves values from an earlier run in place. After an abort in
     * the serial step, the firmware version stays empty.
     */
    private String firmwareVersion = "";

    // constructor
    public GetWmaInfoAction(CameraController controller) {
        super(controller);
    }

    /**
     * CodeHolder for 53841, the value sent in the second step, while the serial-number helper
     * below uses the next lower code, 53840.
     */
    private CodeHolder createFirmwareVersionCommand() {
        return new CodeHolder(53841);
    }

    private CodeHolder createSerialNumberCommand() {
        return new CodeHolder(53840);
    }

    public static boolean isSupportAction(CameraController controller) {
        HashSet<Short> supported = new HashSet<>();
        supported.addAll(WifiSettingsCommand.supportedCodes());
        // the collected codes are not checked; the action is always supported
        return true;
    }

    @Override
    public boolean call() {
        PtpLogger.info(logTag, "Execute GetWmaInfoAction -> call");

        // Stays the disconnected result unless a session exists, and every path with a session
        // sets its own result before returning.
        ActionResult result = DisconnectedActionResult.beforeDisconnect;
        PtpSession connection = getController().getConnection();
        if (null != connection) {
            serialNumber = "";
            firmwareVersion = "";

            CodeHolder command;
            WifiSettingsCommand wifiSettingsCommand;

            // 1. SERIAL_NUMBER (0x0000D250)
            command = createSerialNumberCommand();
            PtpLogger.info(logTag, String.format("Execute GetWmaInfoAction Serial Number -> Parameter[0x%08X]", command.getCode()));
            wifiSettingsCommand = new WifiSettingsCommand(connection, command);
            switch (getController().getExecutor().execute(wifiSettingsCommand)) {
                case SUCCESS:
                    PtpLogger.info(logTag, "Execute GetWmaInfoAction Serial Number -> success!!");
                    serialNumber = wifiSettingsCommand.getWpsPin();
                    break;
                // A FAILED serial step keeps the response code and still reads getWpsPin into
                // serialNumber, then continues to the firmware step instead of returning.
                case FAILED:
                    setResponseCode(wifiSettingsCommand.getResponseCode());
                    PtpLogger.info(logTag, String.format("failed GetPropValue command Serial Number (ResponseCode = 0x%04X)", wifiSettingsCommand.getResponseCode()));
                    serialNumber = wifiSettingsCommand.getWpsPin();
                    break;
                default:
                    PtpLogger.info(logTag, "thread error GetPropValue command Serial Number");
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
            }

            // 2. FIRMWARE_VERSION (0x0000D251)
            command = createFirmwareVersionCommand();
            PtpLogger.info(logTag, String.format("Execute GetWmaInfoAction Firmware Version -> Parameter[0x%08X]", command.getCode()));
            wifiSettingsCommand = new WifiSettingsCommand(connection, command);
            switch (getController().getExecutor().execute(wifiSettingsCommand)) {
                case SUCCESS:
                    PtpLogger.info(logTag, "Execute GetWmaInfoAction Firmware Version -> success!!");
                    firmwareVersion = wifiSettingsCommand.getWifiAuth();
                    break;
                // The firmware step's FAILED path also calls setResponseCode, after any call
                // already made by the serial step.
                case FAILED:
                    setResponseCode(wifiSettingsCommand.getResponseCode());
                    PtpLogger.info(logTag, String.format("failed GetPropValue command Firmware Version (ResponseCode = 0x%04X)", wifiSettingsCommand.getResponseCode()));
                    // a failed firmware version request still counts as success
                    firmwareVersion = wifiSettingsCommand.getWifiAuth();
                    break;
                default:
                    PtpLogger.info(logTag, "thread error GetPropValue command Firmware Version");
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
            }
            // Reached only when both steps ended in SUCCESS or FAILED, so a call where both
            // requests failed still returns true.
            result = SuccessActionResult.obtain();
            setResult2(result);
            return true;
        } else {
            PtpLogger.info(logTag, "uninitialized connection error");
        }

        setResult2(result);
        return false;
    }

    public String getResponseFirmwareVersion() {
        return firmwareVersion;
    }

    public String getResponseSerialNumber() {
        return serialNumber;
    }
}
