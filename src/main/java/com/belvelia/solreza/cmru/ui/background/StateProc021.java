/*
 * Finishes authentication once the record reaches stage 4. It stores the device ID, has the native
 * layer generate a key from the device and client IDs, then reads the LSS feature record and
 * follows the optional steps it advertises (battery, power control, client name) before reading
 * the device information values. Each nested failure turns result into 1. That decides state 2 or
 * 1, the response and the connect result. On success it also starts the firmware update timer, may
 * request firmware info, and starts control-point processing.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEAuthentication;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLELSSFeature;
import com.belvelia.solreza.cmru.modules.LsSec.NkLLsSecCreator;

import java.util.Date;

class StateProc021 implements NkLServiceEventProc {
    StateProc021() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(LSBackgroundService service, NkLServiceState state, int request, Object param, int updateID) {
        int result = service.mNkLBLEService.readAuthentication();
        if (result == 0) {
            NkLBLEAuthentication authentication = service.mNkLBLEService.getAuthentication();
            // Only a record at stage 4 goes on; any other stage takes the failure path.
            if (authentication.mAuthenticationStage == 4) {
                service.mNkLBLEService.setDeviceID(authentication.mDeviceID);
                byte[] clientId = service.mNkLBLEService.getClientID();
                for (int i = 0; i < 8; i++) {
                    new StringBuilder("serverID 0x").append(Integer.toHexString(authentication.mDeviceID[i] & 0xff));
                }
                for (int i = 0; i < 8; i++) {
                    new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[i] & 0xff));
                }
                // GenerateKey returning 0 is the only case in which the current security context
                // is stored and the feature record is read.
                if (NkLLsSecCreator.getjniLsSec().GenerateKey(authentication.mDeviceID, clientId, false) == 0) {
                    NkLLsSecCreator.storeCurrent();
                    int lssResult = service.mNkLBLEService.readLssFeature();
                    if (lssResult == 0) {
                        NkLBLELSSFeature lssFeature = service.mNkLBLEService.getLssFeature();
                        boolean cameraSideDeviceName = lssFeature.mClientServerName;
                        // The raw feature flags are saved as a setting, while the individual
                        // fields decide which reads follow.
                        service.setSettingValue("key_camera_lss_feature", lssFeature.mflags);
                        if (lssFeature.mBatteryInformation) {
                            service.mNkLBLEService.readBatteryLevel();
                        }
                        // If the camera reports power value 1, value 3 is written first and value
                        // 2 is tried if that fails. lssResult keeps the code of the last
                        // operation.
                        if (lssFeature.mPowerControl != 0) {
                            lssResult = service.mNkLBLEService.readPowerControl();
                            if (lssResult == 0) {
                                byte power = service.mNkLBLEService.getPowerControl().mPowerControl;
                                if (power == 1) {
                                    lssResult = service.mNkLBLEService.writePowerControl(3);
                                    if (lssResult != 0) {
                                        lssResult = service.mNkLBLEService.writePowerControl(2);
                                    }
                                }
                            }
                        }
                        // The client name is written only when lssResult is still 0, the feature
                        // record allows a camera-side name, and the camera connect state is 0. A
                        // power-control failure therefore skips naming but does not fail the
                        // connection.
                        if (lssResult == 0 && cameraSideDeviceName && 0 == service.mNklBackgroundSServiceIf.getCameraConnectState()) {
                            byte[] clientName = service.mNkLBLEService.createClientName();
                            int nameResult = service.mNkLBLEService.writeClientDeviceName(clientName);
                            if (nameResult == 0) {
                                service.mNkLBLEService.readSeverDeviceName();
                            }
                        }
                        // The return codes of these information reads are ignored and never change
                        // result.
                        service.mNkLBLEService.readManufactureName();
                        service.mNkLBLEService.readModelNumber();
                        // The serial number characteristic is read only when sendLssSerialNumber
                        // returns nonzero.
                        if (service.mNkLBLEService.sendLssSerialNumber() != 0) {
                            service.mNkLBLEService.readSerialNumber();
                        }
                        service.mNkLBLEService.readHardwareRevision();
                        service.mNkLBLEService.readFirmwareRevision();
                        service.mNkLBLEService.readSoftwareRevision();
                    } else {
                        result = 1;
                    }
                } else {
                    result = 1;
                }
            } else {
                result = 1;
            }
        } else {
            result = 1;
        }
        int ret;
        if (result == 0) {
            ret = 0;
            state.setState(2);
        } else {
            ret = 1;
            state.setState(1);
        }
        // Connect state 4 forces a failure response even after a successful authentication,
        // without touching the state set above. Otherwise a failed result triggers a disconnect
        // request.
        if (4 == service.mNkLBLEService.getBLEInterface().isConnectStateBLE()) {
            ret = 1;
        } else if (1 == result) {
            int disRet = service.mNkLBLEService.getBLEInterface().reqDisconnectBLE();
            if (disRet == 0 || 4 == disRet) {
                state.setState(1);
            }
        }
        int msgID = LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | updateID;
        service.sendMessage(msgID, ret, 0, null);
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_CONNECT_BLE, ret, 0, null);
        if (result == 0) {
            service.setFirmUpTimer(true);
            Date latestDetectDate = service.mBackgroundCameraModelCtrl.getLatestDetectDate();
            // Firmware info is requested only when param is non-null and the last detection is
            // more than 86,400,000 ms (24 hours) old. A detection 25 hours ago qualifies, one 23
            // hours ago does not.
            if (param != null && System.currentTimeMillis() - latestDetectDate.getTime() > 86400000) {
                service.reqGetFirmwareInfo();
            }
            service.mNkLBLEService.procControlPoint();
        }
        // This runs on every path and copies the interface's auto-transfer-wait flag into the BLE
        // service.
        boolean autoTransferWait = service.mNkLBLEService.getBLEInterface().geAutoTransferWait();
        service.mNkLBLEService.setAutoTransferWait(autoTransferWait);
        return false;
    }
}
