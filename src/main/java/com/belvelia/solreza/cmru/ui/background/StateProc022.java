/*
 * Starts classic Bluetooth discovery. On success it clears mBtFound and moves to state 6; if
 * discovery cannot start it broadcasts pairing result 1. Nothing happens when the adapter is null.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc022 implements NkLServiceEventProc {
    StateProc022() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(LSBackgroundService service, NkLServiceState state, int request, Object param, int updateID) {
        if (service.mBluetoothAdapter != null) {
            boolean result = service.mBluetoothAdapter.startDiscovery();
            if (!result) {
                service.mNkLBLEService.sendBroadcastBTPairing(1);
            } else {
                service.mBtFound = false;
                state.setState(6);
            }
        }
        return false;
    }
}
