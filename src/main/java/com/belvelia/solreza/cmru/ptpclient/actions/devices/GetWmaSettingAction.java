/*
 * Reads ten Wi-Fi settings from the camera as one synchronous action. call() first checks that the
 * controller has a session and clears every response field. It then runs ten WifiSettingsCommand
 * transactions in a fixed order through the controller's executor, each built from a CodeHolder
 * returned by one of the create*Param helpers. After each step it copies a value from the command
 * into one response field, and callers read those fields through the getResponse* methods once
 * call() has returned. A FAILED status records the response code and moves on to the next step;
 * any other non-SUCCESS status ends the run at once. Every return path hands its ActionResult to
 * setResult2.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.CodeHolder;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.WifiSettingsCommand;

/**
 * Wifi設定を取得するアクション
 */
public class GetWmaSettingAction extends SyncAction {
    /**
     * Log tag passed to every PtpLogger.info call in call().
     */
    private static final String TAG = GetWmaSettingAction.class.getSimpleName();

    /**
     * Every response field starts empty and is set back to "" at the start of each call() that has
     * a session. A step that returns FAILED still writes its field. If the run stops early on a
     * thread error, the fields of all later steps stay "".
     */
    private String responseSsid = "";

    /**
     * Set in Step 2, after the WifiAuth command has run.
     */
    private String responseWifiAuth = "";

    /**
     * Set in Step 3. Only the parameter code and the status messages are logged, never this value.
     */
    private String responseWpaPassphrase = "";

    /**
     * Set in Step 4.
     */
    private String responseWifiChannel = "";

    /**
     * Set in Step 5.
     */
    private String responseIdleTimeout = "";

    /**
     * Set in Step 6.
     */
    private String responseWpsPin = "";

    /**
     * Set in Step 7.
     */
    private String responseWpsMode = "";

    /**
     * Set in Step 8.
     */
    private String responseIpMask = "";

    /**
     * Set in Step 9.
     */
    private String responseIpAddr = "";

    /**
     * Set in Step 10, the last step, so it is filled only when every earlier step avoided a thread
     * error.
     */
    private String responseDhcpClientIpAddr = "";

    /**
     * デバイスプロパティ＞Wifi設定(SSID)のPropCodeを持つCodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(SSID)のPropCodeを持つCodeHolder
     */
    private CodeHolder createSsidParam() {
        // Returns a new CodeHolder on each call. Step 1 passes it to WifiSettingsCommand and logs
        // its code as eight hex digits.
        return new CodeHolder(53825);
    }

    /**
     * デバイスプロパティ＞Wifi設定(Wifi Authentication)のPropCodeを持つCodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(Wifi Authentication)のPropCodeを持つCodeHolder
     */
    private CodeHolder createWifiAuthParam() {
        // Prop code used by Step 2.
        return new CodeHolder(53828);
    }

    /**
     * デバイスプロパティ＞Wifi設定(Wpa Passphrase)のPropCodeを持つCodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(Wpa Passphrase)のPropCodeを持つCodeHolder
     */
    private CodeHolder createWpaPassphraseParam() {
        // Prop code used by Step 3.
        return new CodeHolder(53831);
    }

    /**
     * デバイスプロパティ＞Wifi設定(Wifi Channel)のPropCodeを持つCodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(Wifi Channel)のPropCodeを持つCodeHolder
     */
    private CodeHolder createWifiChannelParam() {
        // Prop code used by Step 4.
        return new CodeHolder(53834);
    }

    /**
     * デバイスプロパティ＞Wifi設定(Idle Timeout)のPropCodeを持つCodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(Idle Timeout)のPropCodeを持つCodeHolder
     */
    private CodeHolder createIdleTimeoutParam() {
        // Prop code used by Step 5.
        return new CodeHolder(53842);
    }

    /**
     * デバイスプロパティ＞Wifi設定(WPS PIN)のPropCodeにする CodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(WPS PIN)のPropCodeにする CodeHolder
     */
    private CodeHolder createWpsPinParam() {
        // Prop code used by Step 6.
        return new CodeHolder(53826);
    }

    /**
     * デバイスプロパティ＞Wifi設定(WPS MODE)のPropCodeにする CodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(WPS MODE)のPropCodeにする CodeHolder
     */
    private CodeHolder createWpsModeParam() {
        // Prop code used by Step 7.
        return new CodeHolder(53829);
    }

    /**
     * デバイスプロパティ＞Wifi設定(IP MASK)のPropCodeにする CodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(IP MASK)のPropCodeにする CodeHolder
     */
    private CodeHolder createIpMaskParam() {
        // Prop code used by Step 8.
        return new CodeHolder(53836);
    }

    /**
     * デバイスプロパティ＞Wifi設定(IP Address)のPropCodeにする CodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(IP Address)のPropCodeにする CodeHolder
     */
    private CodeHolder createIpAddrParam() {
        // Prop code used by Step 9.
        return new CodeHolder(53835);
    }

    /**
     * デバイスプロパティ＞Wifi設定(Dhcp Client IpAddr)のPropCodeにする CodeHolderを作成します。
     *
     * @return デバイスプロパティ＞Wifi設定(Dhcp Client IpAddr)のPropCodeにする CodeHolder
     */
    private CodeHolder createDhcpClientIpAddrParam() {
        // Prop code used by Step 10, the final request before the success result is set.
        return new CodeHolder(53838);
    }

    /**
     * コンストラクタ
     *
     * @param controller このActionを実行するController
     */
    public GetWmaSettingAction(final CameraController controller) {
        // call() later reads both the session and the executor from this controller through
        // getController().
        super(controller);
    }

    /**
     * Returns true for any controller, so callers always see this action as available.
     */
    public static boolean isSupportAction (final CameraController controller) {
        Set<Integer> supportProps = new HashSet<>();
        supportProps.addAll( WifiSettingsCommand.supportedCodes());
        return true;
    }

    @Override
    public boolean call() {
        PtpLogger.info(TAG, "Execute GetWmaSettingAction -> call");
        // A null session means no connection has been set up yet. The null branch then skips every
        // step and records the disconnected result.
        final PtpSession session = getController().getConnection();

        ActionResult result;
        String msg;

        if (session == null) {
            msg = "uninitialized connection error";
            PtpLogger.info(TAG, msg);
            result = DisconnectedActionResult.beforeDisconnect;
        } else {
            // The reset keeps values from an earlier run on the same instance from surviving into
            // this one.
            responseSsid = "";
            responseWifiAuth = "";
            responseWpaPassphrase = "";
            responseWifiChannel = "";
            responseIdleTimeout = "";
            responseWpsPin = "";
            responseWpsMode = "";
            responseIpMask = "";
            responseIpAddr = "";
            responseDhcpClientIpAddr = "";

            //------------------------------------------------------------
            // Step1. PropCode(0xD241 SSID) 取得
            //------------------------------------------------------------
            CodeHolder param = createSsidParam();
            // %08X prints the int code as eight uppercase hex digits, zero-padded on the left.
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction SSID -> Parameter[0x%08X]", param.getCode()));
            // A new command is built for every step, so getResponseCode and the value getters
            // always refer to the step that just ran.
            WifiSettingsCommand command = new WifiSettingsCommand(session, param);

            // The executor runs the command and returns a status. SUCCESS and FAILED both fall
            // through to storing the value; every other status returns false before anything is
            // stored.
            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction SSID -> success!!";
                    break;
                }
                case FAILED: {
                    // For a short argument, %04X prints the unsigned 16-bit form, so a negative
                    // code such as (short) 0xA001 is logged as A001 rather than with a minus sign.
                    final short responseCode = command.getResponseCode();
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command SSID (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                // Any status other than SUCCESS or FAILED lands here. The method returns at once,
                // so Steps 2 to 10 never run and their fields stay "".
                default: {
                    msg = "thread error GetPropValue command SSID";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            // Logs either the success message or the failure message with its response code.
            PtpLogger.info(TAG, msg);
            // The field is written even when the step returned FAILED.
            responseSsid = command.getWpsMode();

            //------------------------------------------------------------
            // Step2. PropCode(0xD244 WifiAuth) 取得
            //------------------------------------------------------------
            param = createWifiAuthParam();
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction WifiAuth -> Parameter[0x%08X]", param.getCode()));
            // Reuses the session from Step 1. Only param changes between steps.
            command = new WifiSettingsCommand(session, param);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction WifiAuth -> success!!";
                    break;
                }
                case FAILED: {
                    final short responseCode = command.getResponseCode();
                    // Each failing step calls setResponseCode again with its own code.
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command WifiAuth (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                default: {
                    msg = "thread error GetPropValue command WifiAuth";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            PtpLogger.info(TAG, msg);
            // Stored whether Step 2 succeeded or failed.
            responseWifiAuth = command.getIpMask();

            //------------------------------------------------------------
            // Step3. PropCode(0xD247 Wpa Passphrase) 取得
            //------------------------------------------------------------
            param = createWpaPassphraseParam();
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction Wpa Passphrase -> Parameter[0x%08X]", param.getCode()));
            // This is the third request on the same session. Its outcome does not change whether
            // later steps run unless the status is neither SUCCESS nor FAILED.
            command = new WifiSettingsCommand(session, param);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction Wpa Passphrase -> success!!";
                    break;
                }
                case FAILED: {
                    final short responseCode = command.getResponseCode();
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command Wpa Passphrase (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                default: {
                    msg = "thread error GetPropValue command Wpa Passphrase";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            PtpLogger.info(TAG, msg);
            // Stored whether Step 3 succeeded or failed.
            responseWpaPassphrase = command.getDhcpClientIpAddr();

            //------------------------------------------------------------
            // Step4. PropCode(0xD24A WifiChannel) 取得
            //------------------------------------------------------------
            param = createWifiChannelParam();
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction WifiChannel -> Parameter[0x%08X]", param.getCode()));
            command = new WifiSettingsCommand(session, param);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction WifiChannel -> success!!";
                    break;
                }
                case FAILED: {
                    final short responseCode = command.getResponseCode();
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command WifiChannel (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                default: {
                    msg = "thread error GetPropValue command WifiChannel";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            PtpLogger.info(TAG, msg);
            // Stored whether Step 4 succeeded or failed.
            responseWifiChannel = command.getIpAddr();

            //------------------------------------------------------------
            // Step5. PropCode(0xD252 IdleTimeout) 取得
            //------------------------------------------------------------
            param = createIdleTimeoutParam();
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction IdleTimeout -> Parameter[0x%08X]", param.getCode()));
            command = new WifiSettingsCommand(session, param);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction IdleTimeout -> success!!";
                    break;
                }
                case FAILED: {
                    final short responseCode = command.getResponseCode();
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command IdleTimeout (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                default: {
                    msg = "thread error GetPropValue command IdleTimeout";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            PtpLogger.info(TAG, msg);
            // Stored whether Step 5 succeeded or failed.
            responseIdleTimeout = command.getWpaPassphrase();

            //------------------------------------------------------------
            // Step6. PropCode(0xD242 WpsPin) 取得
            //------------------------------------------------------------
            param = createWpsPinParam();
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction WpsPin -> Parameter[0x%08X]", param.getCode()));
            command = new WifiSettingsCommand(session, param);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction WpsPin -> success!!";
                    break;
                }
                case FAILED: {
                    final short responseCode = command.getResponseCode();
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command WpsPin (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                default: {
                    msg = "thread error GetPropValue command WpsPin";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            PtpLogger.info(TAG, msg);
            // Stored whether Step 6 succeeded or failed.
            responseWpsPin = command.getFirmwareVersion();

            //------------------------------------------------------------
            // Step7. PropCode(0xD245 WpsMode) 取得
            //------------------------------------------------------------
            param = createWpsModeParam();
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction WpsMode -> Parameter[0x%08X]", param.getCode()));
            command = new WifiSettingsCommand(session, param);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction WpsMode -> success!!";
                    break;
                }
                case FAILED: {
                    final short responseCode = command.getResponseCode();
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command WpsMode (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                default: {
                    msg = "thread error GetPropValue command WpsMode";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            PtpLogger.info(TAG, msg);
            // Stored whether Step 7 succeeded or failed.
            responseWpsMode = command.getSerialNumber();

            //------------------------------------------------------------
            // Step8. PropCode(0xD24C IpMask) 取得
            //------------------------------------------------------------
            param = createIpMaskParam();
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction IpMask -> Parameter[0x%08X]", param.getCode()));
            command = new WifiSettingsCommand(session, param);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction IpMask -> success!!";
                    break;
                }
                case FAILED: {
                    final short responseCode = command.getResponseCode();
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command IpMask (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                default: {
                    msg = "thread error GetPropValue command IpMask";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            PtpLogger.info(TAG, msg);
            // Stored whether Step 8 succeeded or failed.
            responseIpMask = command.getIdleTimeout();

            //------------------------------------------------------------
            // Step9. PropCode(0xD24B IpAddr) 取得
            //------------------------------------------------------------
            param = createIpAddrParam();
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction IpAddr -> Parameter[0x%08X]", param.getCode()));
            command = new WifiSettingsCommand(session, param);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction IpAddr -> success!!";
                    break;
                }
                case FAILED: {
                    final short responseCode = command.getResponseCode();
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command IpAddr (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                default: {
                    msg = "thread error GetPropValue command IpAddr";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            PtpLogger.info(TAG, msg);
            // Stored whether Step 9 succeeded or failed.
            responseIpAddr = command.getWifiChannel();

            //------------------------------------------------------------
            // Step10. PropCode(0xD24E DhcpClientIpAddr) 取得
            //------------------------------------------------------------
            param = createDhcpClientIpAddrParam();
            PtpLogger.info(TAG, String.format("Execute GetWmaSettingAction DhcpClientIpAddr -> Parameter[0x%08X]", param.getCode()));
            command = new WifiSettingsCommand(session, param);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS: {
                    msg = "Execute GetWmaSettingAction DhcpClientIpAddr -> success!!";
                    break;
                }
                case FAILED: {
                    final short responseCode = command.getResponseCode();
                    setResponseCode(responseCode);
                    msg = String.format("failed GetPropValue command DhcpClientIpAddr (ResponseCode = 0x%04X)", responseCode);
                    break;
                }
                default: {
                    msg = "thread error GetPropValue command DhcpClientIpAddr";
                    PtpLogger.info(TAG, msg);
                    result = ExceptionActionResult.obtain();
                    setResult2(result);
                    return false;
                }
            }
            PtpLogger.info(TAG, msg);
            // Stored whether Step 10 succeeded or failed. All ten fields now hold this run's
            // values.
            responseDhcpClientIpAddr = command.getSsid();


            // The success result is set even if some steps returned FAILED.
            result = SuccessActionResult.obtain();
            setResult2(result);
            return true;
        }
        // Reached only from the null-session branch, where result holds the disconnected result.
        setResult2(result);
        return false;
    }

    /**
     * Holds "" before call() runs, or when the run ended before this step.
     */
    public String getResponseSsid() {
        return responseSsid;
    }

    public String getResponseWifiAuth() {
        return responseWifiAuth;
    }

    /**
     * Returns the Step 3 value as a plain String.
     */
    public String getResponseWpaPassphrase() {
        return responseWpaPassphrase;
    }

    public String getResponseWifiChannel() {
        return responseWifiChannel;
    }

    public String getResponseIdleTimeout() {
        return responseIdleTimeout;
    }

    public String getResponseWpsPin() {
        return responseWpsPin;
    }

    public String getResponseWpsMode() {
        return responseWpsMode;
    }

    public String getResponseIpMask() {
        return responseIpMask;
    }

    public String getResponseIpAddr() {
        return responseIpAddr;
    }

    public String getResponseDhcpClientIpAddr() {
        // Non-empty only when the run reached Step 10.
        return responseDhcpClientIpAddr;
    }
}
