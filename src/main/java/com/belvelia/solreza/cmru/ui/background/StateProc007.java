/*
 * Connects to a Bluetooth LE device and starts authentication. If the link already reports state 3
 * and no rescan result is pending, it sets state 2, reads the battery level when supported and
 * replies 0. Otherwise it tries up to three times to connect using the name in arg, initializes
 * security, generates an 8-byte nonce and writes it with the client ID. A successful write sets
 * state 3, arms a 10-second timeout and returns without replying; a failure disconnects the link
 * and replies 1.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.modules.LsSec.NkLLsSecCreator;

class StateProc007 implements NkLServiceEventProc {
        @Override
        public boolean proc(final LSBackgroundService service, final NkLServiceState state, int message, Object arg, int requestCode) {
        int connectState;
        int result = 1;
        // Eight-byte buffer that Stage1st fills with the client nonce, which is then sent in the
        // authentication write.
        byte[] scramble = new byte[8];

        connectState = service.mNkLBLEService.getBLEInterface().isConnectStateBLE();
        // State 3 counts as connected, but a pending rescan result still forces the
        // connect-and-authenticate path.
        if (connectState == 3 && !service.mNkLBLEService.reScanResultFlag) {
            state.setState(2);
            if (service.mNkLBLEService.isSupportBatteryLevel()) {
                service.mNkLBLEService.readBatteryLevel();
            }
            result = 0;
        } else {
            // Up to three attempts; with a null arg nothing is attempted and connectState keeps
            // the value read above.
            for (int tryCount = 0; tryCount < 3; tryCount++) {
                service.mRetryConnectAbortFlag = true;
                if (arg != null) {
                    // No new connect request is made when a rescan already left the link in state
                    // 3; that state is reused.
                    if (!service.mNkLBLEService.reScanResultFlag || connectState != 3) {
                        connectState = service.mNkLBLEService.getBLEInterface().reqConnectBLE((String) arg);
                    }
                    // States 3 and 0 both count as success and end the retries, after which the
                    // device name is recorded and saved.
                    if (connectState == 3 || connectState == 0) {
                        service.mNkLBLEService.setConnectingDevName((String)arg);
                        service.mNkLBLEService.saveGenericDeviceName();
                        break;
                    }
                }
            }
            // mRetryConnectAbortFlag is held true only for the duration of the retry loop.
            service.mRetryConnectAbortFlag = false;
            // Any other state, for example after three failed attempts, leaves the state
            // unchanged, and the reply carries result 1.
            if (connectState != 3 && connectState != 0) {
                state.setState(state.getState());
            } else {
                service.mNkLBLEService.setConnectingDevName((String)arg);
                service.mNkLBLEService.initLsSecurity();
                byte[] clientId = service.mNkLBLEService.getClientID();
                // Stage1st returns 0 on success; any other value skips the write, so result stays
                // 1 and the failure branch below runs.
                int ret = NkLLsSecCreator.getjniLsSec().Stage1st(scramble);
                if (ret == 0) {
                    service.mNkLBLEService.setClientNonce(scramble);
                    new StringBuilder("clientNonce 0x").append(Integer.toHexString(scramble[0]&0xff));
                    new StringBuilder("clientNonce 0x").append(Integer.toHexString(scramble[1]&0xff));
                    new StringBuilder("clientNonce 0x").append(Integer.toHexString(scramble[2]&0xff));
                    new StringBuilder("clientNonce 0x").append(Integer.toHexString(scramble[3]&0xff));
                    new StringBuilder("clientNonce 0x").append(Integer.toHexString(scramble[4]&0xff));
                    new StringBuilder("clientNonce 0x").append(Integer.toHexString(scramble[5]&0xff));
                    new StringBuilder("clientNonce 0x").append(Integer.toHexString(scramble[6]&0xff));
                    new StringBuilder("clientNonce 0x").append(Integer.toHexString(scramble[7]&0xff));

                    new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[0]&0xff));
                    new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[1]&0xff));
                    new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[2]&0xff));
                    new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[3]&0xff));
                    new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[4]&0xff));
                    new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[5]&0xff));
                    new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[6]&0xff));
                    new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[7]&0xff));
                    result = service.mNkLBLEService.writeAuthentication(1, scramble, clientId);
                }

                // On success this branch returns false immediately and never reaches the reply at
                // the end.
                if (result == 0) {
                    state.setState(3);
                    synchronized (this) {
                        // Falls back to a connection error if authentication does not complete in time
                        service.mNkLBLEService.mTimeoutHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After 10000 ms on mTimeoutHandler, the state moves back to 1 and
                                // request 67178503 is sent to the BLE service.
                                state.setState(1);
                                service.mNkLBLEService.sendRequest(67178503, 0, 0, null);
                            }
                        }, 10000L);
                    }
                    // The camera name and serial number are set from arg only on this success
                    // path.
                    service.mNkLBLEService.setCameraNameSerialNum((String)arg);
                    return false;
                } else {
                    state.setState(state.getState());
                    // Normalized to 1 because writeAuthentication may have returned some other
                    // nonzero code.
                    result = 1;
                    // A failed authentication disconnects unless the link already reports state
                    // 4.
                    if (service.mNkLBLEService.getBLEInterface().isConnectStateBLE() != 4) {
                        connectState = service.mNkLBLEService.getBLEInterface().reqDisconnectBLE();
                    }
                }
            }
        }
        // Reached on the already-connected path and on every failure path, so the reply carries 0
        // or 1.
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        return false;
    }
}
