/*
 * Reads the LSS control point and acts on each nonzero flag: it syncs the current time, sends the
 * latest location, and handles a connection request. It then clears the control point. No response
 * message is sent for the request code, and the state is written back unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLELSSControlPoint;

class StateProc018 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {

        if (service.mNkLBLEService.readLssControlPoint() == 0) {
            NkLBLELSSControlPoint cp = service.mNkLBLEService.getLssControlPoint();
            if (cp != null) {
                if (cp.mTimeInfoGet != 0) {
                    service.mNkLBLEService.procCurrentTime();
                }
                if (cp.mLocationInfoGet != 0) {
                    service.sendMessage(67178505, 0, 0, service.mNkLBLEService.getLatestLocationInfo());
                }
                if (cp.mConnectionRequest != 0) {
                    // A connection request marks the camera as waiting for a PTP connection when
                    // auto-connect is off, connect-retain is on, or auto-transfer PTP
                    // communication is active.
                    if (((!service.getAutoConnect() || service.getConnectRetain()) || service.isAutoTransferPtpCommunication())) {
                        service.mNkLBLEService.setCameraPtpConnectWait(true);
                    } else {
                        // Otherwise message 67178501 is sent only when connect-retain is off and
                        // the auto-import setting is 1.
                        if ((!service.getConnectRetain()) && 1 == service.getSettingValue("key_auto_import_picture")) {
                            service.sendMessage(67178501, 0, 0, null);
                        }
                    }
                }
                // Clearing happens only after a successful read that returned a non-null control
                // point.
                service.mNkLBLEService.clearLssControlPoint();
            }
        }
        state.setState(state.getState());
        return false;
    }
}
