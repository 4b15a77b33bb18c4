/*
 * Sends a series of Wi-Fi related string values to a connected PTP device and then always runs one
 * closing QueryOperation. The caller fills the ten string fields through the public setters before
 * invoking call(). call() reads each value through its getter and pairs it with a DeviceProperty
 * from one of the private create...Property factories. It wraps each pair in a
 * WifiSettingsOperation and runs the commands one at a time, in a fixed order, through the
 * controller's executor on a single PtpSession. The outcome is reported twice: as the boolean
 * return value and as the ActionResult stored with setResult2.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.DeviceProperty;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.QueryOperation;
import solreza.ptpclient.WifiSettingsOperation;

/**
 * A synchronous action that works on the controller given to the constructor, reached later only
 * through getController(). No state outside the ten string fields survives between calls to
 * call().
 */
public class SetWmaSettingAction extends SyncAction {

    /**
     * ログなどで使うためのTAG
     */
    private static final String TAG = SetWmaSettingAction.class.getSimpleName();

    /**
     * All ten values start as empty strings, so any field whose setter never ran is still passed
     * to its command, as "". The fields only change through the setters, and call() reads them
     * through the getters.
     */
    private String ssid = "";
    private String wifiAuth = "";
    private String wpaPassphrase = "";
    private String wifiChannel = "";
    private String idleTimeout = "";
    private String wpsPin = "";
    private String wpsMode = "";
    private String ipMask = "";
    private String ipAddr = "";
    private String dhcpClientIpAddr = "";

    /**
     * Each create...Property method builds a new DeviceProperty with a fixed code on every call,
     * so no property object is shared between commands or between runs of call().
     */
    private DeviceProperty createDhcpClientIpAddrProperty() {
        return new DeviceProperty(0xD24E);
    }

    private DeviceProperty createIdleTimeoutProperty() {
        return new DeviceProperty(0xD252);
    }

    private DeviceProperty createIpAddrProperty() {
        return new DeviceProperty(0xD24B);
    }

    private DeviceProperty createIpMaskProperty() {
        return new DeviceProperty(0xD24C);
    }

    private DeviceProperty createSsidProperty() {
        return new DeviceProperty(0xD241);
    }

    private DeviceProperty createWifiAuthProperty() {
        return new DeviceProperty(0xD244);
    }

    private DeviceProperty createWifiChannelProperty() {
        return new DeviceProperty(0xD24A);
    }

    private DeviceProperty createWpaPassphraseProperty() {
        return new DeviceProperty(0xD247);
    }

    /**
     * コントローラがSetWmaSettingActionのアクションをサポートするかを判定します。
     *
     * @param controller 判定対象のコントローラ
     * @return boolean 常にtrueを返します。
     */
    public static boolean isSupportAction(CameraController controller) {
        Set<Integer> supportedCodes = new HashSet<Integer>();
        supportedCodes.addAll(WifiSettingsOperation.getSupportedCodes());
        supportedCodes.addAll(QueryOperation.getSupportedCodes());
        return true;
    }

    /**
     * The controller is handed to SyncAction; call() later gets both the PtpSession and the
     * executor from it through getController().
     */
    public SetWmaSettingAction(CameraController controller) {
        super(controller);
    }

    private DeviceProperty createWpsModeProperty() {
        return new DeviceProperty(0xD245);
    }

    private DeviceProperty createWpsPinProperty() {
        return new DeviceProperty(0xD242);
    }

    @Override
    public boolean call() {
        PtpLogger.info(TAG, "Execute SetWmaSettingAction -> call");
        // The session is fetched once and shared by every command in this run, including the one
        // in the finally block.
        PtpSession connection = getController().getConnection();
        // This check sits before the try, so with no session nothing is sent at all, not even the
        // closing QueryOperation.
        if (connection == null) {
            // 早期リターン
            PtpLogger.info(TAG, "uninitialized connection error");
            // Marks the action as failed because no connection exists, then returns before any
            // command is built.
            setResult2(DisconnectedActionResult.beforeDisconnect);
            return false;
        }

        // The ten blocks below run strictly in this order, and each one has its own prop and
        // command variables. A block is reached only if every earlier block took SUCCESS or
        // FAILED. Any exit from this try, whether normal, by return or by an exception from
        // execute, passes through the finally block.
        try {
            {
                // [D241]SSID
                DeviceProperty prop = createSsidProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction SSID -> Parameter[0x%08X]", prop.getValue()));
                // Every step gets a fresh WifiSettingsOperation bound to the shared session and
                // that step's property; a command object is never reused.
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setWpaPassphrase(getSsid());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction SSID -> success!!");
                        break;
                    }
                    case FAILED: {
                        // A FAILED step does not stop the sequence. It only stores the device's
                        // response code, so when several steps fail, the code left behind is the
                        // last one recorded, and a later SUCCESS does not clear it.
                        setResponseCode(command.getResponseCode());
                        // %04X prints the response code as at least four upper-case hex digits,
                        // zero-padded, so a value of 0x1A is logged as "001A".
                        PtpLogger.info(TAG, String.format("failed SetPropValue command SSID (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    // Any outcome other than SUCCESS or FAILED ends the sequence at once. The
                    // later property steps are skipped, but the finally block still runs its
                    // QueryOperation before the false return takes effect.
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error GetPropValue command SSID");
                        // The result is set before returning, so a caller that reads the result
                        // after a false return sees this ExceptionActionResult. The only exception
                        // is when the finally block later replaces it.
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
            {
                // [D244]WifiAuth
                DeviceProperty prop = createWifiAuthProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction WifiAuth -> Parameter[0x%08X]", prop.getValue()));
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setWifiChannel(getWifiAuth());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction WifiAuth -> success!!");
                        break;
                    }
                    case FAILED: {
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command WifiAuth (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command WifiAuth");
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
            {
                // [D247]WpaPassphrase
                DeviceProperty prop = createWpaPassphraseProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction Wpa Passphrase -> Parameter[0x%08X]", prop.getValue()));
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setIpMask(getWpaPassphrase());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction Wpa Passphrase -> success!!");
                        break;
                    }
                    case FAILED: {
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command Wpa Passphrase (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command Wpa Passphrase");
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
            {
                // [D24A]WifiChannel
                DeviceProperty prop = createWifiChannelProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction WifiChannel -> Parameter[0x%08X]", prop.getValue()));
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setIpAddress(getWifiChannel());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction WifiChannel -> success!!");
                        break;
                    }
                    case FAILED: {
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command WifiChannel (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command WifiChannel");
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
            {
                // [D252]WifiIdleTimeout
                DeviceProperty prop = createIdleTimeoutProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction IdleTimeout -> Parameter[0x%08X]", prop.getValue()));
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setWpsPin(getIdleTimeout());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction IdleTimeout -> success!!");
                        break;
                    }
                    case FAILED: {
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command IdleTimeout (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command IdleTimeout");
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
            {
                // [D242]WifiWPSpin
                DeviceProperty prop = createWpsPinProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction WpsPin -> Parameter[0x%08X]", prop.getValue()));
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setIdleTimeout(getWpsPin());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction WpsPin -> success!!");
                        break;
                    }
                    case FAILED: {
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command WpsPin (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command WpsPin");
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
            {
                // [D245]WifiWPSMode
                DeviceProperty prop = createWpsModeProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction WpsMode -> Parameter[0x%08X]", prop.getValue()));
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setDhcpClientIpAddress(getWpsMode());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction WpsMode -> success!!");
                        break;
                    }
                    case FAILED: {
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command WpsMode (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command WpsMode");
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
            {
                // [D24C]WifiIPMask
                DeviceProperty prop = createIpMaskProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction IpMask -> Parameter[0x%08X]", prop.getValue()));
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setWpsMode(getIpMask());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction IpMask -> success!!");
                        break;
                    }
                    case FAILED: {
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command IpMask (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command IpMask");
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
            {
                // [D24B]WifiIPAddr
                DeviceProperty prop = createIpAddrProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction IpAddr -> Parameter[0x%08X]", prop.getValue()));
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setWifiAuth(getIpAddr());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction IpAddr -> success!!");
                        break;
                    }
                    case FAILED: {
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command IpAddr (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command IpAddr");
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
            {
                // [D24E]WifiDHCPclientIPAddr
                DeviceProperty prop = createDhcpClientIpAddrProperty();
                PtpLogger.info(TAG, String.format("Execute SetWmaSettingAction DhcpClientIpAddr -> Parameter[0x%08X]", prop.getValue()));
                WifiSettingsOperation command = new WifiSettingsOperation(connection, prop);
                command.setSsid(getDhcpClientIpAddr());
                // Transaction実行
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction DhcpClientIpAddr -> success!!");
                        break;
                    }
                    case FAILED: {
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command DhcpClientIpAddr (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command DhcpClientIpAddr");
                        setResult2(ExceptionActionResult.obtain());
                        return false;
                    }
                }
            }
        } finally {
            // NccResetDeviceCommand (always sent, also after an error)
            {
                // The closing command is built from the session alone, with no property or value.
                // It runs after the property steps whether they all finished or one of them
                // aborted.
                QueryOperation command = new QueryOperation(connection);
                // Its outcome is handled like the property steps, but there is no later step to
                // skip: SUCCESS and FAILED let the method go on to its pending return or to the
                // success result.
                switch (getController().getExecutor().execute(command)) {
                    case SUCCESS: {
                        PtpLogger.info(TAG, "Execute SetWmaSettingAction NccResetDeviceCommand -> success!!");
                        break;
                    }
                    case FAILED: {
                        // A failure here overwrites any response code recorded by a property step,
                        // so after a run the stored code may belong to this command.
                        setResponseCode(command.getResponseCode());
                        PtpLogger.info(TAG, String.format("failed SetPropValue command NccResetDeviceCommand (ResponseCode = 0x%04X)", command.getResponseCode()));
                        break;
                    }
                    default: {
                        // スレッド競合などの実行エラー
                        PtpLogger.info(TAG, "thread error SetPropValue command NccResetDeviceCommand");
                        // Replaces whatever result the try block stored with a new
                        // ExceptionActionResult.
                        setResult2(ExceptionActionResult.obtain());
                        // By Java rules a return inside finally discards the try block's pending
                        // return value and any exception thrown out of the try, so in this branch
                        // call() always ends by returning false.
                        return false;
                    }
                }
            }
        }
        // Reached only when all ten steps avoided the default branch and the closing command did
        // too. Steps that returned FAILED still end here, so a true return can come with a
        // non-empty response code set by setResponseCode.
        setResult2(SuccessActionResult.obtain());
        return true;
    }

    /**
     * call() reads every value through these public getters rather than the fields, so a subclass
     * overriding a getter changes what is sent.
     */
    public String getDhcpClientIpAddr() {
        return dhcpClientIpAddr;
    }

    public String getIdleTimeout() {
        return idleTimeout;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getIpMask() {
        return ipMask;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWifiAuth() {
        return wifiAuth;
    }

    public String getWifiChannel() {
        return wifiChannel;
    }

    public String getWpaPassphrase() {
        return wpaPassphrase;
    }

    public String getWpsMode() {
        return wpsMode;
    }

    public String getWpsPin() {
        return wpsPin;
    }

    /**
     * Setters store the reference as given, with no check. A null replaces the empty default and
     * is passed to the command unchanged; values must be set before call() to take effect in that
     * run.
     */
    public void setDhcpClientIpAddr(String dhcpClientIpAddr) {
        this.dhcpClientIpAddr = dhcpClientIpAddr;
    }

    public void setIdleTimeout(String idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setIpMask(String ipMask) {
        this.ipMask = ipMask;
    }

    /**
     * Setting a value after call() has started affects only steps that have not yet read their
     * getter in that run.
     */
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWifiAuth(String wifiAuth) {
        this.wifiAuth = wifiAuth;
    }

    public void setWifiChannel(String wifiChannel) {
        this.wifiChannel = wifiChannel;
    }

    public void setWpaPassphrase(String wpaPassphrase) {
        this.wpaPassphrase = wpaPassphrase;
    }

    public void setWpsMode(String wpsMode) {
        this.wpsMode = wpsMode;
    }

    /**
     * Last of the ten setters; like the others, it may be called any number of times, and only the
     * value present when call() reads it is used.
     */
    public void setWpsPin(String wpsPin) {
        this.wpsPin = wpsPin;
    }
}
