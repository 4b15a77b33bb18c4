/*
 * Runs the third authentication stage. It reads the authentication record from the BLE service,
 * and only when that record's stage field is 2 does it pass the server nonce, client nonce and
 * device ID to the native Stage3rd routine, which fills an 8-byte client response. On success the
 * response is written back as stage 3, the state becomes 4, and a 10-second timer is armed. Every
 * failure along the way ends with writeResult 1. That sets state 1, may request a disconnect, and
 * reports failure both to the requester and as a connect result.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEAuthentication;
import com.belvelia.solreza.cmru.modules.LsSec.NkLLsSecCreator;

class StateProc020 implements NkLServiceEventProc {
    StateProc020() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(final LSBackgroundService service, final NkLServiceState state, int request, Object param, int updateID) {
        int stage3Result = 0;
        int result = service.mNkLBLEService.readAuthentication();
        byte[] clientNonce = service.mNkLBLEService.getClientNonce();
        // Stage3rd writes its 8-byte output into this buffer, and writeAuthentication sends the
        // buffer as it is.
        byte[] clientAuthResponse = new byte[8];
        byte[] clientId = service.mNkLBLEService.getClientID();
        if (result == 0) {
            NkLBLEAuthentication authentication = service.mNkLBLEService.getAuthentication();
            if (authentication.mAuthenticationStage == 2) {
                for (int i = 0; i < 8; i++) {
                    new StringBuilder("serverNonce 0x").append(Integer.toHexString(authentication.mNonce[i] & 0xff));
                }
                for (int i = 0; i < 8; i++) {
                    new StringBuilder("clientNonce 0x").append(Integer.toHexString(clientNonce[i] & 0xff));
                }
                for (int i = 0; i < 8; i++) {
                    new StringBuilder("serverID 0x").append(Integer.toHexString(authentication.mDeviceID[i] & 0xff));
                }
                // Stage3rd's return code is kept apart from result, and the write below runs only
                // when both are 0.
                stage3Result = NkLLsSecCreator.getjniLsSec()
                        .Stage3rd(authentication.mNonce, clientNonce, authentication.mDeviceID, clientAuthResponse);
            } else {
                // A record at any stage other than 2 takes the same error path as a failed read.
                result = 1;
            }
        } else {
            result = 1;
        }
        int writeResult;
        if (result == 0 && stage3Result == 0) {
            for (int i = 0; i < 8; i++) {
                new StringBuilder("clientAuthRes 0x").append(Integer.toHexString(clientAuthResponse[i] & 0xff));
            }
            for (int i = 0; i < 8; i++) {
                new StringBuilder("clientID 0x").append(Integer.toHexString(clientId[i] & 0xff));
            }
            writeResult = service.mNkLBLEService.writeAuthentication(3, clientNonce, clientAuthResponse);
        } else {
            // 1 means nothing was written, and that exact value is also what enables the
            // disconnect check below.
            writeResult = 1;
        }
        if (writeResult == 0) {
            state.setState(4);
            // After 10000 ms on the BLE service's timeout handler, AuthenticationTimeout sets
            // state 1 and sends a request through the BLE service.
            synchronized (this) {
                service.mNkLBLEService.mTimeoutHandler.postDelayed(new AuthenticationTimeout(this, state, service), 10000L);
            }
        } else {
            state.setState(1);
            // A disconnect is requested only when the interface reports connect state 3 and
            // writeResult is exactly 1. Other nonzero codes returned by writeAuthentication skip
            // it.
            if (3 == service.mNkLBLEService.getBLEInterface().isConnectStateBLE() && 1 == writeResult) {
                int disRet = service.mNkLBLEService.getBLEInterface().reqDisconnectBLE();
                // Both 0 and 4 from reqDisconnectBLE count as accepted, and state 1 is set again.
                if (disRet == 0 || 4 == disRet) {
                    state.setState(1);
                }
            }
            // The reply ID is the response type bit-or'ed with the request's updateID, and the 1
            // argument reports failure.
            int msgID = LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | updateID;
            service.sendMessage(msgID, 1, 0, null);
            service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_CONNECT_BLE, 1, 0, null);
        }
        return false;
    }

    /**
     * Keeps the shared state object and the service so that, once the delay ends, it can drop the
     * state back to 1 and push a request through the BLE service.
     */
    static class AuthenticationTimeout implements Runnable {
        private NkLServiceState state;
        private LSBackgroundService service;

        AuthenticationTimeout(StateProc020 stateProc020, NkLServiceState state, LSBackgroundService service) {
            this.state = state;
            this.service = service;
        }

        @Override // java.lang.Runnable
        public void run() {
            this.state.setState(1);
            this.service.mNkLBLEService.sendRequest(67178503, 0, 0, null);
        }
    }
}
